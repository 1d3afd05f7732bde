/*
 * Mod entry point that, during construction, registers the common and client config specs, adds
 * the data component and attachment registers to the mod event bus, and registers the player event
 * handlers on the game bus. On a physical client it also registers the anvil screen render
 * handlers.
 */
package com.brararen.tfcforgememory;

import com.mojang.logging.LogUtils;
import com.brararen.tfcforgememory.config.ForgeMemoryConfig;
import com.brararen.tfcforgememory.event.ForgeMemoryPlayerEvents;
import com.brararen.tfcforgememory.registry.ModAttachments;
import com.brararen.tfcforgememory.registry.ModDataComponents;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(TFCForgeMemory.MOD_ID)
public final class TFCForgeMemory {
    public static final String MOD_ID = "tfcforgememory";
    public static final Logger LOGGER = LogUtils.getLogger();

    public TFCForgeMemory(ModContainer modContainer, IEventBus modEventBus) {
        modContainer.registerConfig(ModConfig.Type.COMMON, ForgeMemoryConfig.COMMON_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ForgeMemoryConfig.CLIENT_SPEC);

        ModDataComponents.REGISTER.register(modEventBus);
        ModAttachments.REGISTER.register(modEventBus);

        NeoForge.EVENT_BUS.register(ForgeMemoryPlayerEvents.class);
        // The client handler class is loaded by name, and only on the client distribution, so a
        // dedicated server never resolves its references to client screen classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            registerClientEvents();
        }

        LOGGER.info("{} loaded", MOD_ID);
    }

    private static void registerClientEvents() {
        try {
            Class<?> clientEvents = Class.forName(
                    "com.brararen.tfcforgememory.client.ForgeMemoryClientEvents",
                    true,
                    TFCForgeMemory.class.getClassLoader()
            );
            NeoForge.EVENT_BUS.register(clientEvents);
        } catch (ReflectiveOperationException exception) {
            // If the client class cannot be loaded, mod construction stops here rather than
            // running without highlighting.
            throw new IllegalStateException("Unable to register TFC Forge Memory client events", exception);
        }
    }
}
