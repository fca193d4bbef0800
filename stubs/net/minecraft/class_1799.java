// Stand-in for Minecraft's ItemStack: an item, a count, its damage and its enchantments.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(new class_1792("Air", class_1814.COMMON, 0), 0, 0, class_9304.EMPTY);

    private final class_1792 item;
    private final int count;
    private final int damage;
    private final class_9304 enchantments;

    public class_1799(class_1792 item, int count, int damage, class_9304 enchantments) {
        this.item = item;
        this.count = count;
        this.damage = damage;
        this.enchantments = enchantments;
    }

    /**
     * Unlike Minecraft, which also treats a stack of the air item as empty, this stub checks only
     * the shared empty stack and the count.
     */
    public boolean method_7960() {
        return this == field_8037 || count <= 0;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(item.name);
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public class_1814 method_7932() {
        return item.rarity;
    }

    public boolean method_7963() {
        return item.maxDamage > 0;
    }

    public int method_7936() {
        return item.maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    // The client's part: the tooltip is the stack's name, then what the listeners add.
    public List<class_2561> tooltip() {
        List<class_2561> lines = new ArrayList<>(List.of(method_7964()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, new class_1792.class_9635(), new class_1836(), lines);
        return lines;
    }
}
