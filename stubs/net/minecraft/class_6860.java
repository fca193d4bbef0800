// Stand-in for Minecraft's LifecycledResourceManager, the data packs' resources at a reload.
package net.minecraft;

public final class class_6860 {
}
