/*
 * Checks how ItemValueManager.reloadConfig reads, migrates and rewrites the config file, and how
 * it skips bad entries. Each test writes the real files under the game dir. reset afterwards
 * deletes them and reloads, so the next test starts from a freshly written default file.
 */
package net.quanovex;

import static net.quanovex.TestGame.CONFIG;
import static net.quanovex.TestGame.LEGACY_CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigRulesTest {
    private static final ItemValueManager MANAGER = ItemValueManager.INSTANCE;

    @AfterEach
    void reset() throws IOException {
        TestGame.reset();
    }

    @Test
    void legacyFileIsMovedToTheNewNameAndGetsTheMissingDefaults() throws IOException {
        // With the new file gone, only the legacy file is left to read.
        Files.delete(CONFIG);
        Files.writeString(LEGACY_CONFIG, "{\"defaultBaseValue\": 5.0, \"itemBaseValues\": {\"minecraft:diamond\": 99.0}}");
        MANAGER.reloadConfig();
        assertFalse(Files.exists(LEGACY_CONFIG));
        assertEquals(5.0D, MANAGER.getConfig().defaultBaseValue);
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("\"minecraft:diamond\": 99.0") && written.contains("\"minecraft:dirt\": 0.3"), written);
    }

    @Test
    void fileIsRewrittenOnlyWhenSomethingWasAdded() throws IOException {
        // Gson writes compactly, as "minecraft:dirt":0.3, while the mod writes ": " spacing, so
        // the spaced form appearing afterwards proves the file was rewritten.
        String complete = new Gson().toJson(ItemValueConfig.createDefault());
        Files.writeString(CONFIG, complete);
        MANAGER.reloadConfig();
        assertEquals(complete, Files.readString(CONFIG));

        Files.writeString(CONFIG, complete.replace("\"minecraft:dirt\":0.3,", ""));
        MANAGER.reloadConfig();
        assertTrue(Files.readString(CONFIG).contains("\"minecraft:dirt\": 0.3"));
    }

    @Test
    void unreadableOrEmptyFileGivesDefaultsAndIsLeftAlone() throws IOException {
        for (String content : new String[] {"{\"defaultBaseValue\": 5.0", ""}) {
            Files.writeString(CONFIG, content);
            // Set to 1.0 first, so that reading 8.0 afterwards proves the reload replaced the
            // config with defaults instead of keeping the old object.
            MANAGER.getConfig().defaultBaseValue = 1.0D;
            MANAGER.reloadConfig();
            assertEquals(8.0D, MANAGER.getConfig().defaultBaseValue);
            assertEquals(content, Files.readString(CONFIG));
        }
    }

    @Test
    void invalidAndUnknownIdsAreSkipped() throws IOException {
        // "Not An Id" is not a valid id, unobtainium is not registered and LEGENDARY is no rarity,
        // so among the items only dirt's 3.0 takes effect.
        Files.writeString(CONFIG, "{\"itemBaseValues\": {\"Not An Id\": 1.0, \"minecraft:unobtainium\": 2.0, \"minecraft:dirt\": 3.0},"
            + " \"entityBaseValues\": {\"minecraft:pig\": -5.0}, \"rarityMultipliers\": {\"LEGENDARY\": 9.0}}");
        MANAGER.reloadConfig();
        assertEquals(3.0D, MANAGER.calculate(TestGame.give("minecraft:dirt")).baseValue());
        // A negative entity value counts as 0, but its base stays as configured.
        TestGame.run("summon minecraft:pig Wilbur");
        // The pig just summoned is the last entity in the list.
        assertEquals(new ItemValueManager.EntityCalculationResult(-5.0D, 0.0D), MANAGER.calculate(TestGame.SERVER.entities.get(TestGame.SERVER.entities.size() - 1)));
    }
}
