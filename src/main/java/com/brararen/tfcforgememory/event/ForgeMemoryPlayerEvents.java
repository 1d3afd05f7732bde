package com.brararen.tfcforgememory.event;

import com.brararen.tfcforgememory.registry.ModAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * The client gets a new player object on login, respawn and dimension change, which holds no
 * memory; the server's copy is sent again so the highlight works before the next finished forging.
 */
public final class ForgeMemoryPlayerEvents {
    /**
     * Holds only static handlers, so it is never instantiated.
     */
    private ForgeMemoryPlayerEvents() {
    }

    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        syncMemory(event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        syncMemory(event.getEntity());
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncMemory(event.getEntity());
    }

    private static void syncMemory(Player player) {
        // Only a server player can send its attachment, so a client-side player passed to these
        // events is ignored.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.syncData(ModAttachments.FORGE_MEMORY);
        }
    }
}
