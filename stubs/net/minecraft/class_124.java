// Stand-in for Minecraft's Formatting; field_1065 is gold.
package net.minecraft;

public enum class_124 {
    field_1065
}
