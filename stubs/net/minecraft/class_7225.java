// Stand-in for Minecraft's RegistryWrapper and its WrapperLookup, which recipes take to build their result.
package net.minecraft;

public final class class_7225 {
    private class_7225() {
    }

    public static final class class_7874 {
    }
}
