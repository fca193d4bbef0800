// Stand-in for Minecraft's EntityType; the player type is registered with the class, as in the game.
package net.minecraft;

public final class class_1299<T> {
    public static final class_1299<class_3222> field_6097 = class_7923.field_41177.register("minecraft:player", new class_1299<>());
}
