// Stand-in for Minecraft's Ingredient: one recipe slot and the stacks that can fill it.
package net.minecraft;

import java.util.Arrays;

public final class class_1856 {
    private final class_1799[] stacks;

    public class_1856(class_1799... stacks) {
        this.stacks = stacks;
    }

    public boolean method_8103() {
        return Arrays.stream(stacks).allMatch(class_1799::method_7960);
    }

    public class_1799[] method_8105() {
        return stacks;
    }
}
