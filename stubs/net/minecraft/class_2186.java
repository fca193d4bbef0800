// Stand-in for Minecraft's EntityArgumentType: a target named by its word, the player or an entity in the world.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;

public final class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9309() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        MinecraftServer server = context.getSource().method_9211();
        // Matches any entity's shown name, first wins; the game reads a bare word as a player name
        // or UUID.
        return Stream.concat(Stream.of(server.player), server.entities.stream())
            .filter(entity -> entity.method_5476().getString().equals(target))
            .findFirst()
            .orElseThrow(() -> new CommandSyntaxException("No entity was found"));
    }
}
