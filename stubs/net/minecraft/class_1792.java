// Stand-in for Minecraft's Item: its name, rarity and maximum damage (0 when it can't be damaged).
package net.minecraft;

public class class_1792 {
    final String name;
    final class_1814 rarity;
    final int maxDamage;

    public class_1792(String name, class_1814 rarity, int maxDamage) {
        this.name = name;
        this.rarity = rarity;
        this.maxDamage = maxDamage;
    }

    // Stand-in for the context a tooltip is built in.
    public static final class class_9635 {
    }
}
