/*
 * Appends a gold-colored "Value" line to each non-empty item tooltip, showing the per-item value
 * with two decimals.
 */
package net.quanovex;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class QuanoVexClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipType, lines) -> {
            if (stack.method_7960()) {
                return;
            }
            ItemValueManager.CalculationResult result = ItemValueManager.INSTANCE.calculateForTooltip(stack);
            // Shows singleValue rather than totalValue, so stack size does not change the number.
            // Locale.ROOT keeps the decimal point fixed.
            lines.add(class_2561.method_43470(String.format(Locale.ROOT, "Value: %.2f", result.singleValue())).method_27692(class_124.field_1065));
        });
    }
}
