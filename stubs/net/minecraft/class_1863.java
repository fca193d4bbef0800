// Stand-in for Minecraft's RecipeManager: the recipes loaded from the data packs.
package net.minecraft;

import java.util.Collection;

public final class class_1863 {
    private final Collection<class_8786<?>> recipes;

    public class_1863(Collection<class_8786<?>> recipes) {
        this.recipes = recipes;
    }

    public Collection<class_8786<?>> method_8126() {
        return recipes;
    }
}
