/*
 * Drives the mod end to end with host console lines. It checks the /itemvalue command's hand,
 * entity and reload forms, the tooltip line, the config written at startup, and when the crafting
 * cache is rebuilt. All tests share the one server TestGame started, and reset after each test
 * restores the default config and the server's recipes in the cache.
 */
package net.quanovex;

import static net.quanovex.TestGame.SERVER;
import static net.quanovex.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_8786;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job, through the mod as the host loads and drives it.
 */
class JobsTest {
    @AfterEach
    void reset() throws IOException {
        TestGame.reset();
    }

    @Test
    void loadingWritesTheDefaultConfig() {
        assertTrue(TestGame.CONFIG_AT_START.contains("\"minecraft:diamond\": 80.0"), TestGame.CONFIG_AT_START);
        assertTrue(TestGame.CONFIG_AT_START.contains("\"defaultPlayerValue\": 120.0"));
    }

    @Test
    void craftingCacheIsReadAtStartAndAfterSuccessfulReloadsOnly() {
        // The cache is emptied first, so only SERVER.start() can bring back the stick recipe,
        // which recipes=1 and the derived base 1.00 then show.
        ItemValueManager.INSTANCE.rebuildCraftingCache(List.of(), SERVER.method_30611());
        SERVER.start();
        assertEquals("base=1.00 rarity x1.00 crafting x1.15 durability x1.00 ingredient_bonus=0.90 enchantment_bonus=0.00 craftable=true recipes=1",
            run("give minecraft:stick", "/itemvalue").get(1));
        // Without derivation the stick drops back to the default base, which shows whether a reload rebuilt the cache.
        ItemValueManager.INSTANCE.getConfig().crafting.deriveBaseValueFromRecipes = false;
        // The failed reload leaves the cache as it was, so the derived 1.00 stays.
        assertTrue(run("reload fail", "/itemvalue").get(1).startsWith("base=1.00"));
        assertTrue(run("reload", "/itemvalue").get(1).startsWith("base=8.00"));
    }

    @Test
    void handCommandValuesTheMainHandStack() {
        SERVER.player.mainHand = class_1799.field_8037;
        assertEquals(List.of("Error: Hold an item in your main hand first.", "Result: 0"), run("/itemvalue"));
        // These are three swords at 500 of 1561 damage. 1061/1561 is about 0.680, and 0.2 + 0.8 ×
        // 0.680 = 0.744 gives x0.74. ingredient_bonus is 3 slots × 0.45, and enchantment_bonus is
        // sharpness 3 × 7.5. Result 82 is the 81.73 total as a whole number.
        run("give minecraft:diamond_sword 3 500 minecraft:sharpness 3");
        assertEquals(List.of(
            "Diamond Sword value: 27.24 each, 81.73 total",
            "base=8.00 rarity x1.00 crafting x1.15 durability x0.74 ingredient_bonus=1.35 enchantment_bonus=22.50 craftable=true recipes=1",
            "Result: 82"), run("/itemvalue hand"));
        // Without the slash the console runs the line, and the hand form needs a player.
        assertEquals(List.of("Error: A player is required to run this command here", "Result: 0"), run("itemvalue"));
    }

    @Test
    void entityCommandValuesTheTarget() {
        run("summon minecraft:cow Bessie", "summon minecraft:armadillo Dillo");
        assertEquals(List.of("Bessie (minecraft:cow) value: 34.00", "base=34.00", "Result: 34"), run("/itemvalue entity Bessie"));
        // The player is found by its name and valued at defaultPlayerValue.
        assertEquals("Player (minecraft:player) value: 120.00", run("/itemvalue entity Player").get(0));
        assertEquals("Dillo (minecraft:armadillo) value: 30.00", run("/itemvalue entity Dillo").get(0));
        assertEquals("Error: No entity was found", run("/itemvalue entity Nobody").get(0));
    }

    @Test
    void reloadIsForOperatorsAndRereadsTheConfig() throws IOException {
        // Run as the player, reload returns 0, while the console run below succeeds with 1.
        assertEquals("Result: 0", run("/itemvalue reload").get(1));
        // Replaces the spaced form the mod itself writes, so the replace finds its target.
        Files.writeString(TestGame.CONFIG, Files.readString(TestGame.CONFIG).replace("\"minecraft:dirt\": 0.3", "\"minecraft:dirt\": 5.0"));
        assertEquals(List.of("Reloaded item value config.", "Result: 1"), run("itemvalue reload"));
        assertEquals("Dirt value: 5.00 each, 5.00 total", run("give minecraft:dirt", "/itemvalue").get(0));
    }

    @Test
    void tooltipShowsTheSingleItemValueInGold() {
        List<class_2561> lines = TestGame.give("minecraft:oak_planks 3").tooltip();
        // The mod's line comes second, and a count of 3 still shows one plank's value; the empty
        // stack keeps a single line, so it gets no value line.
        assertEquals("Value: 2.82", lines.get(1).getString());
        assertEquals(class_124.field_1065, ((class_5250) lines.get(1)).formatting());
        assertEquals(1, class_1799.field_8037.tooltip().size());
    }

    @Test
    void valueApiReadsTheLiveConfigAndTakesOtherRecipes() {
        class_1799 planks = TestGame.give("minecraft:oak_planks");
        ItemValueManager.INSTANCE.getConfig().crafting.craftableMultiplier = 2.0D;
        // The change shows without a reload, because calculate reads the live config object.
        assertEquals(2.0D, ItemValueManager.INSTANCE.calculate(planks).craftingMultiplier());
        // Without the planks recipe in the cache, planks are no longer craftable.
        List<class_8786<?>> onlySticks = List.of(SERVER.recipes.get(1));
        ItemValueManager.INSTANCE.rebuildCraftingCache(onlySticks, SERVER.method_30611());
        assertFalse(ItemValueManager.INSTANCE.calculate(planks).craftable());
    }
}
