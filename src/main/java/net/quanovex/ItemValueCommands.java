/*
 * Registers an "itemvalue" command tree with Brigadier and sends each branch to a handler that
 * asks the shared ItemValueManager.INSTANCE for a result and writes it back to the command source
 * as text. Bare "itemvalue" and "itemvalue hand" share one handler. "entity <target>" values one
 * selected entity. "reload" reloads the config and then rebuilds the crafting cache. Each
 * handler's int return becomes the command result: the rounded value, 0 for an empty hand, or 1
 * for a reload.
 */
package net.quanovex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public final class ItemValueCommands {
	private ItemValueCommands() {
	}

	public static void register(
		CommandDispatcher<class_2168> dispatcher,
		class_7157 registryAccess,
		class_2170.class_5364 environment
	) {
		// Only the reload branch has a requires check, so sources that fail the level-2 test can
		// still run every valuation branch. Through Brigadier, though, they cannot reach reload.
		dispatcher.register(
			class_2170.method_9247("itemvalue")
				.executes(context -> checkHeldItem(context.getSource()))
				.then(class_2170.method_9247("hand")
					.executes(context -> checkHeldItem(context.getSource())))
				.then(class_2170.method_9247("entity")
					.then(class_2170.method_9244("target", class_2186.method_9309())
						.executes(context -> checkEntityValue(context.getSource(), class_2186.method_9313(context, "target")))))
				.then(class_2170.method_9247("reload")
					.requires(source -> source.method_9259(2))
					.executes(context -> reloadConfig(context.getSource())))
		);
	}

	private static int checkHeldItem(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		class_1799 held = player.method_6047();

		// An empty stack stops here with an error message and result 0, so calculate is never
		// called with an empty stack.
		if (held.method_7960()) {
			source.method_9213(class_2561.method_43470("Hold an item in your main hand first."));
			return 0;
		}

		ItemValueManager.CalculationResult result = ItemValueManager.INSTANCE.calculate(held);
		String itemName = held.method_7964().getString();

		// Locale.ROOT keeps the decimal separator a period on every server locale, so a total of
		// 12.5 prints as "12.50", never "12,50".
		source.method_9226(() -> class_2561.method_43470(
			String.format(
				Locale.ROOT,
				"%s value: %.2f each, %.2f total",
				itemName,
				result.singleValue(),
				result.totalValue()
			)
		), false);

		source.method_9226(() -> class_2561.method_43470(
			String.format(
				Locale.ROOT,
				"base=%.2f rarity x%.2f crafting x%.2f durability x%.2f ingredient_bonus=%.2f enchantment_bonus=%.2f craftable=%s recipes=%d",
				result.baseValue(),
				result.rarityMultiplier(),
				result.craftingMultiplier(),
				result.durabilityMultiplier(),
				result.ingredientBonus(),
				result.enchantmentBonus(),
				result.craftable(),
				result.recipeCount()
			)
		), false);

		// Math.round gives a long, which the cast narrows to int; a total of 45.5 becomes 46 and
		// 45.49 becomes 45.
		return (int) Math.round(result.totalValue());
	}

	private static int checkEntityValue(class_2168 source, class_1297 target) {
		// The same calculate name is overloaded here: an entity argument returns an
		// EntityCalculationResult rather than the item CalculationResult.
		ItemValueManager.EntityCalculationResult result = ItemValueManager.INSTANCE.calculate(target);
		String entityName = target.method_5476().getString();
		String entityType = class_7923.field_41177.method_10221(target.method_5864()).toString();

		source.method_9226(() -> class_2561.method_43470(
			String.format(Locale.ROOT, "%s (%s) value: %.2f", entityName, entityType, result.value())
		), false);
		source.method_9226(() -> class_2561.method_43470(
			String.format(Locale.ROOT, "base=%.2f", result.baseValue())
		), false);

		// Rounding matches the item handler, so a value of 29.6 yields command result 30.
		return (int) Math.round(result.value());
	}

	private static int reloadConfig(class_2168 source) {
		ItemValueManager.INSTANCE.reloadConfig();
		// The cache rebuild comes after reloadConfig, so it runs against whatever state the reload
		// just left in the manager.
		ItemValueManager.INSTANCE.rebuildCraftingCache(source.method_9211());
		// Unlike the valuation messages, which pass false, this feedback passes true as its second
		// argument.
		source.method_9226(() -> class_2561.method_43470("Reloaded item value config."), true);
		return 1;
	}
}
