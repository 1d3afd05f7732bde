/*
 * Checks that login, respawn and dimension-change events copy a server player's forge memory onto
 * a fresh client player. The memory comes from a real forging and is passed through the save codec
 * onto a second server player for the same profile. Each event is then posted for that second
 * player.
 */
package com.brararen.tfcforgememory;

import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.data.ForgeMemory;
import com.brararen.tfcforgememory.registry.ModAttachments;
import example.ForgeMemoryExample;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class ForgeMemoryPlayerEventsTest extends LoadedModTest {
    @Test
    void newClientPlayerGetsTheMemoryOnLoginRespawnAndDimensionChange() {
        ServerPlayer player = logIn("returning");
        piece("test:events/sheet", 21);
        forge(player, SHEET);

        ServerPlayer loaded = ForgeMemoryExample.logIn(player.getGameProfile());
        Object saved = ForgeMemory.CODEC.encode(player.getData(ModAttachments.FORGE_MEMORY));
        loaded.setData(ModAttachments.FORGE_MEMORY, ForgeMemory.CODEC.decode(saved));
        List<Function<Player, Event>> events = List.of(PlayerEvent.PlayerLoggedInEvent::new,
                PlayerEvent.PlayerRespawnEvent::new, PlayerEvent.PlayerChangedDimensionEvent::new);
        for (Function<Player, Event> event : events) {
            // A new, empty client player for each event means each pass can only succeed through
            // that event's own sync.
            Player client = new Player(player.getGameProfile());
            Minecraft.getInstance().player = client;
            NeoForge.EVENT_BUS.post(event.apply(loaded));
            // List.of(SHEET) spreads the array as varargs, so it compares against the five forged
            // steps.
            assertEquals(List.of(SHEET), resolve(client, ResourceLocation.parse("test:events/sheet"), 21).orElseThrow().steps());
        }
    }
}
