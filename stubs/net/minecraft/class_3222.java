// Stand-in for Minecraft's ServerPlayerEntity: the player and the stack in their main hand.
package net.minecraft;

public class class_3222 extends class_1297 {
    // The host's part: what the player holds, empty at start.
    public class_1799 mainHand = class_1799.field_8037;

    public class_3222(String name) {
        super(class_1299.field_6097, name);
    }

    public class_1799 method_6047() {
        return mainHand;
    }
}
