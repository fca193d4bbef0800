// Stand-in for Minecraft's TooltipType, the kind of tooltip being built.
package net.minecraft;

public final class class_1836 {
}
