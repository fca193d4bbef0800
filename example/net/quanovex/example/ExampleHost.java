/*
 * Runs the mod inside a small game. start fills the item and entity registries, adds three recipes
 * through the same line handler the console uses, calls the mod's "main" and then "client"
 * entrypoints, and starts the server. main then hands each non-blank line of standard input to
 * run. run either changes server state directly (the player's hand, the entity list, the recipes,
 * a reload, a tooltip printout) or builds a command source and passes the line to the server's
 * command runner. Items must be registered before the recipe lines run, because get throws for any
 * id not yet registered.
 */
package net.quanovex.example;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1887;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9304;
import net.minecraft.server.MinecraftServer;

/**
 * Plays Minecraft with Fabric for the mod: a small world, the mod loaded from fabric.mod.json, and a
 * console read from standard input. The game dir is the working directory.
 */
public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads until standard input ends and readLine gives null; an IOException from the stream
        // ends main.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // Only RuntimeExceptions are caught: a missing word (ArrayIndexOutOfBoundsException),
            // a bad number (NumberFormatException) or an unknown id (IllegalArgumentException from
            // get).
            try {
                if (!line.isBlank()) {
                    // The trim matters: split(" +") on "  give x" would give an empty first word,
                    // and the line would fall through to the command runner.
                    run(server, line.trim(), System.out::println);
                }
            } catch (RuntimeException exception) {
                // A mistyped host word is reported, and the console goes on.
                System.out.println("Can't run '" + line + "': " + exception);
            }
        }
    }

    /**
     * Registers the world, loads the mod's entrypoints and starts the server, as the game does.
     */
    public static MinecraftServer start() {
        register("minecraft:oak_log", "Oak Log", class_1814.COMMON, 0);
        register("minecraft:oak_planks", "Oak Planks", class_1814.COMMON, 0);
        register("minecraft:stick", "Stick", class_1814.COMMON, 0);
        register("minecraft:diamond", "Diamond", class_1814.COMMON, 0);
        // Only the sword gets a nonzero maximum damage, 1561, which the durability tests are
        // measured against.
        register("minecraft:diamond_sword", "Diamond Sword", class_1814.COMMON, 1561);
        register("minecraft:dirt", "Dirt", class_1814.COMMON, 0);
        register("minecraft:experience_bottle", "Bottle o' Enchanting", class_1814.UNCOMMON, 0);
        register("minecraft:beacon", "Beacon", class_1814.RARE, 0);
        register("minecraft:enchanted_golden_apple", "Enchanted Golden Apple", class_1814.EPIC, 0);
        // summon looks up these ids, so any other entity type is reported as not registered.
        for (String type : List.of("minecraft:cow", "minecraft:pig", "minecraft:zombie", "minecraft:armadillo")) {
            class_7923.field_41177.register(type, new class_1299<>());
        }

        MinecraftServer server = new MinecraftServer();
        // The tests take recipes.get(1) as the stick recipe, which holds because these lines add
        // planks, stick and sword in that order.
        run(server, "recipe minecraft:oak_planks 4 minecraft:oak_log", System.out::println);
        run(server, "recipe minecraft:stick 4 minecraft:oak_planks minecraft:oak_planks", System.out::println);
        run(server, "recipe minecraft:diamond_sword 1 minecraft:diamond minecraft:diamond minecraft:stick", System.out::println);

        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        server.start();
        return server;
    }

    /**
     * One console line: "/command" runs as the player, a host word does its part, anything else runs
     * as the server console.
     */
    public static void run(MinecraftServer server, String line, Consumer<String> out) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "give" -> server.player.mainHand = stack(words);
            // The form is "summon <type> <name>"; the name is the third word, so it cannot contain
            // spaces.
            case "summon" -> server.entities.add(new class_1297(get(class_7923.field_41177, words[1]), words[2]));
            case "recipe" -> {
                List<class_1856> slots = new ArrayList<>();
                // Ingredient words start at index 3, after "recipe", the result id and its count;
                // each one becomes a slot of one undamaged, unenchanted item.
                for (int i = 3; i < words.length; i++) {
                    slots.add(new class_1856(new class_1799(get(class_7923.field_41178, words[i]), 1, 0, class_9304.EMPTY)));
                }
                class_1799 result = new class_1799(get(class_7923.field_41178, words[1]), Integer.parseInt(words[2]), 0, class_9304.EMPTY);
                server.recipes.add(new class_8786<>(new class_1860<>(result, slots)));
            }
            // Passes false only for "reload fail", and true for a bare "reload" or any other
            // second word.
            case "reload" -> server.reloadDataPacks(!(words.length > 1 && words[1].equals("fail")));
            case "tooltip" -> server.player.method_6047().tooltip().forEach(text -> out.accept(text.getString()));
            default -> {
                // A leading slash runs the line as the player, with the slash stripped and 0 as
                // the third constructor argument. Otherwise it runs as the console, with no entity
                // and 4. That is why the tests' "/itemvalue reload" returns 0 and "itemvalue
                // reload" returns 1.
                boolean asPlayer = line.startsWith("/");
                class_2168 source = new class_2168(server, asPlayer ? server.player : null, asPlayer ? 0 : 4, out);
                out.accept("Result: " + server.runCommand(source, asPlayer ? line.substring(1) : line));
            }
        }
    }

    // give <item> [count] [damage] [<enchantment id> <level>]...
    private static class_1799 stack(String[] words) {
        Object2IntMap<class_6880<class_1887>> enchantments = new Object2IntLinkedOpenHashMap<>();
        // Reads id/level pairs from index 4, and a last word without a partner is dropped. For
        // example, "give minecraft:dirt 1 0 minecraft:smite 2 extra" has 7 words: the pair at 4
        // and 5 is read, and at 6 the check 7 < 7 fails.
        for (int i = 4; i + 1 < words.length; i += 2) {
            enchantments.put(new class_6880<>(new class_5321<>(class_2960.method_12829(words[i]))), Integer.parseInt(words[i + 1]));
        }
        // Count and damage default to 1 and 0 when their words are absent.
        int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
        int damage = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        return new class_1799(get(class_7923.field_41178, words[1]), count, damage, new class_9304(enchantments));
    }

    /**
     * Throws rather than returning null, so an unknown id in any host word surfaces in main's
     * catch or as a test failure.
     */
    public static <T> T get(class_2378<T> registry, String id) {
        T value = registry.method_10223(class_2960.method_12829(id));
        if (value == null) {
            throw new IllegalArgumentException("nothing is registered as " + id);
        }
        return value;
    }

    private static void register(String id, String name, class_1814 rarity, int maxDamage) {
        class_7923.field_41178.register(id, new class_1792(name, rarity, maxDamage));
    }
}
