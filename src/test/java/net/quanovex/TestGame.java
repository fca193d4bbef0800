package net.quanovex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.server.MinecraftServer;
import net.quanovex.example.ExampleHost;

/**
 * Starts the game once per test run through the example host; the game dir is target/test-game.
 */
final class TestGame {
    static final Path CONFIG = Path.of("config", "quanovex.json");
    static final Path LEGACY_CONFIG = Path.of("config", "item_value_mod.json");
    static final MinecraftServer SERVER;
    // What the mod wrote at its first start, before any test touched the file.
    static final String CONFIG_AT_START;

    static {
        try {
            Files.deleteIfExists(CONFIG);
            Files.deleteIfExists(LEGACY_CONFIG);
            SERVER = ExampleHost.start();
            CONFIG_AT_START = Files.readString(CONFIG);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private TestGame() {
    }

    static List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            ExampleHost.run(SERVER, line, out::add);
        }
        return out;
    }

    // A "give" line's stack, as the player now holds it.
    static class_1799 give(String arguments) {
        run("give " + arguments);
        return SERVER.player.method_6047();
    }

    // Back to the default config file and the server's own crafting cache.
    static void reset() throws IOException {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(LEGACY_CONFIG);
        ItemValueManager.INSTANCE.reloadConfig();
        ItemValueManager.INSTANCE.rebuildCraftingCache(SERVER);
    }
}
