/*
 * Checks ItemValueManager's value rules one at a time: recipe-derived base values, durability
 * scaling, enchantment bonuses, the ingredient bonus cap and the tooltip path. Each check calls
 * calculate on a stack given to the test player. The helpers build recipes straight from the
 * host's item registry, so a test can hand rebuildCraftingCache its own recipe list. reset
 * afterwards puts back the server's recipes and the default config.
 */
package net.quanovex;

import static net.quanovex.TestGame.give;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9304;
import net.quanovex.example.ExampleHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ValueRulesTest {
    private static final ItemValueManager MANAGER = ItemValueManager.INSTANCE;

    @AfterEach
    void reset() throws IOException {
        TestGame.reset();
    }

    @Test
    void recipesLowerValuesOverPassesCheapestFirstButNeverExplicitOnes() {
        // Two stick recipes compete, diamond gains a dirt recipe, and the bottle has an empty slot
        // beside dirt.
        MANAGER.rebuildCraftingCache(List.of(
            recipe("minecraft:oak_planks", 4, slot("minecraft:oak_log")),
            recipe("minecraft:stick", 4, slot("minecraft:oak_planks"), slot("minecraft:oak_planks")),
            recipe("minecraft:stick", 1, slot("minecraft:oak_log"), slot("minecraft:oak_log")),
            recipe("minecraft:diamond", 1, slot("minecraft:dirt")),
            recipe("minecraft:diamond_sword", 1, slot("minecraft:diamond"), slot("minecraft:diamond"), slot("minecraft:stick")),
            recipe("minecraft:experience_bottle", 1, new class_1856(), slot("minecraft:dirt"))
        ), TestGame.SERVER.method_30611());
        assertEquals(1.0D, value("minecraft:stick").baseValue());
        // Diamond keeps its configured 80.0 even though it now has a cheap dirt recipe.
        assertEquals(80.0D, value("minecraft:diamond").baseValue());
        // Priced from the explicit diamonds, the sword would cost more than the default, so it stays there.
        assertEquals(8.0D, value("minecraft:diamond_sword").baseValue());
        // The empty slot neither costs nor counts as an ingredient.
        ItemValueManager.CalculationResult bottle = value("minecraft:experience_bottle");
        // The bottle's base is its single dirt at the configured 0.3.
        assertEquals(0.3D, bottle.baseValue());
        assertEquals(1, bottle.maxIngredientCount());
    }

    @Test
    void durabilityScalesBetweenTheClampedMinimumAndOne() {
        // Damage 9999 is past the sword's 1561 and gives the 0.2 floor; negative damage counts as
        // no wear; dirt has no maximum damage, so it is not scaled.
        assertEquals(0.2D, MANAGER.calculate(give("minecraft:diamond_sword 1 9999")).durabilityMultiplier());
        assertEquals(1.0D, MANAGER.calculate(give("minecraft:diamond_sword 1 -50")).durabilityMultiplier());
        assertEquals(1.0D, MANAGER.calculate(give("minecraft:dirt 1 40")).durabilityMultiplier());
        // The negative minimum is clamped to 0, so 780 damage leaves 781/1561 ≈ 0.5003, inside the
        // 0.001 tolerance.
        MANAGER.getConfig().durability.minimumDurabilityMultiplier = -1.0D;
        assertEquals(0.5D, MANAGER.calculate(give("minecraft:diamond_sword 1 780")).durabilityMultiplier(), 0.001D);
        MANAGER.getConfig().durability.enableDurabilityScaling = false;
        assertEquals(1.0D, MANAGER.calculate(give("minecraft:diamond_sword 1 780")).durabilityMultiplier());
    }

    @Test
    void enchantmentsWithoutAValueTakeTheClampedDefaultPerLevel() {
        // smite II at the default 4, sharpness at level 0 counted as 1, an unparsable id at the default.
        assertEquals(8.0D + 7.5D + 4.0D, MANAGER.calculate(give("minecraft:dirt 1 0 minecraft:smite 2 minecraft:sharpness 0 Bad!Id 1")).enchantmentBonus());
        // A negative default per level is clamped to 0, so smite adds nothing and only sharpness's
        // own 7.5 remains.
        MANAGER.getConfig().defaultEnchantmentValuePerLevel = -3.0D;
        assertEquals(7.5D, MANAGER.calculate(give("minecraft:dirt 1 0 minecraft:smite 2 minecraft:sharpness 1")).enchantmentBonus());
    }

    @Test
    void ingredientBonusIsCappedAndNeverNegative() {
        class_1799 sword = give("minecraft:diamond_sword");
        // Uncapped, the sword's three slots give 1.35; a cap of 2 leaves 2 × 0.45 = 0.9, and a
        // negative cap gives 0, not a negative bonus.
        MANAGER.getConfig().crafting.ingredientBonusCap = 2;
        assertEquals(0.9D, MANAGER.calculate(sword).ingredientBonus());
        MANAGER.getConfig().crafting.ingredientBonusCap = -4;
        assertEquals(0.0D, MANAGER.calculate(sword).ingredientBonus());
    }

    @Test
    void tooltipLeavesOutCraftingRulesUntilACacheExists() {
        class_1799 planks = give("minecraft:oak_planks");
        MANAGER.getConfig().crafting.nonCraftableMultiplier = 0.5D;
        // With an empty recipe list, planks count as not craftable.
        MANAGER.rebuildCraftingCache(List.of(), TestGame.SERVER.method_30611());
        assertEquals(1.0D, MANAGER.calculateForTooltip(planks).craftingMultiplier());
        assertEquals(0.5D, MANAGER.calculate(planks).craftingMultiplier());
    }

    /**
     * The id may carry count and damage words, since it is passed whole to a give line.
     */
    private static ItemValueManager.CalculationResult value(String id) {
        return MANAGER.calculate(give(id));
    }

    private static class_8786<?> recipe(String result, int count, class_1856... slots) {
        return new class_8786<>(new class_1860<>(new class_1799(item(result), count, 0, class_9304.EMPTY), Arrays.asList(slots)));
    }

    private static class_1856 slot(String id) {
        return new class_1856(new class_1799(item(id), 1, 0, class_9304.EMPTY));
    }

    /**
     * An unknown id throws IllegalArgumentException from ExampleHost.get, so a typo fails the test
     * during setup.
     */
    private static class_1792 item(String id) {
        return ExampleHost.get(class_7923.field_41178, id);
    }
}
