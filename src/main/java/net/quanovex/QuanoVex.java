/*
 * Loads the item value config at startup and registers ItemValueCommands::register for commands.
 * It rebuilds the crafting cache when the server starts and after every data pack reload that
 * succeeds.
 */
package net.quanovex;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuanoVex implements ModInitializer {
    public static final String MOD_ID = "quanovex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ItemValueManager.INSTANCE.reloadConfig();

        CommandRegistrationCallback.EVENT.register(ItemValueCommands::register);
        ServerLifecycleEvents.SERVER_STARTED.register(ItemValueManager.INSTANCE::rebuildCraftingCache);
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // A failed reload keeps the previous cache.
            if (success) {
                ItemValueManager.INSTANCE.rebuildCraftingCache(server);
            }
        });

        LOGGER.info("Initialized Item Value Mod");
    }
}
