// Stand-in for Minecraft's Enchantment; stacks know enchantments by registry key only.
package net.minecraft;

public final class class_1887 {
}
