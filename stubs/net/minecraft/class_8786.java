// Stand-in for Minecraft's RecipeEntry: a recipe as the recipe manager holds it.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(T comp_1933) {
}
