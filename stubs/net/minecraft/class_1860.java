// Stand-in for Minecraft's Recipe: the ingredient slots it takes and the stack it makes.
package net.minecraft;

import java.util.List;

public class class_1860<T> {
    private final class_1799 result;
    private final List<class_1856> ingredients;

    public class_1860(class_1799 result, List<class_1856> ingredients) {
        this.result = result;
        this.ingredients = ingredients;
    }

    public List<class_1856> method_8117() {
        return ingredients;
    }

    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }
}
