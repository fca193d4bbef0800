// Stand-in for the Minecraft server, holding the host's part: its recipes, its world's entities and its player.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_6860;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_8786;

public class MinecraftServer {
    // The data packs' recipes; the recipe manager takes them at start and at each successful reload.
    public final List<class_8786<?>> recipes = new ArrayList<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final class_3222 player = new class_3222("Player");
    private final class_7225.class_7874 registries = new class_7225.class_7874();
    private class_1863 recipeManager = new class_1863(List.of());
    private class_2170 commandManager;

    public void start() {
        recipeManager = new class_1863(List.copyOf(recipes));
        commandManager = new class_2170(class_2170.class_5364.DEDICATED, new class_7157());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    // A failed reload keeps the recipes loaded before it.
    public void reloadDataPacks(boolean success) {
        if (success) {
            recipeManager = new class_1863(List.copyOf(recipes));
        }
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, new class_6860(), success);
    }

    public int runCommand(class_2168 source, String command) {
        return commandManager.execute(source, command);
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public class_7225.class_7874 method_30611() {
        return registries;
    }
}
