/*
 * Checks the next-step highlight drawn on the anvil screen from the memory on Minecraft's client
 * player. Each test writes that memory directly, works a piece and reads back what the foreground
 * render event drew.
 */
package com.brararen.tfcforgememory;

import static net.dries007.tfc.common.component.forge.ForgeStep.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.config.ForgeMemoryConfig;
import com.brararen.tfcforgememory.data.ForgeMemory;
import com.brararen.tfcforgememory.registry.ModAttachments;
import example.ForgeMemoryExample;
import java.util.List;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class ForgeMemoryClientEventsTest extends LoadedModTest {
    /**
     * logIn also replaces Minecraft's client player, and this initializer runs before each test
     * body, so rememberOnClient writes onto the client player of this login.
     */
    final ServerPlayer player = logIn("viewer");

    List<String> highlight() {
        return ForgeMemoryExample.highlight(anvil);
    }

    static void rememberOnClient(String recipeId, ForgeStep... steps) {
        ForgeMemory memory = new ForgeMemory().remember(ResourceLocation.parse(recipeId), 50, List.of(steps), 256);
        Minecraft.getInstance().player.setData(ModAttachments.FORGE_MEMORY, memory);
    }

    @Test
    void outlinesTheButtonOfTheNextRememberedStep() {
        rememberOnClient("test:highlight/next", UPSET, PUNCH);
        piece("test:highlight/next", 50);
        forge(player, UPSET);
        List<String> drawn = highlight();
        assertEquals("outline 88,49 18x18 E8FFD42A", drawn.get(0));
        assertEquals("fill 89,50 to 105,51 E8FFD42A", drawn.get(1));
    }

    @Test
    void nothingIsDrawnWhenDisabledDivergedOrDone() {
        rememberOnClient("test:highlight/none", UPSET, PUNCH);
        piece("test:highlight/none", 50);
        // The config value is shared by every test, so it is turned back on in finally even if the
        // assertion fails.
        ForgeMemoryConfig.ENABLE_HIGHLIGHT.set(false);
        try {
            assertEquals(List.of(), highlight());
        } finally {
            ForgeMemoryConfig.ENABLE_HIGHLIGHT.set(true);
        }
        assertFalse(highlight().isEmpty());
        // PUNCH as the first hit differs from the remembered UPSET, so the worked steps no longer
        // match.
        forge(player, PUNCH);
        assertEquals(List.of(), highlight(), "steps differ from the memory");
        // A new piece starts the worked steps over; after UPSET and PUNCH, no remembered step is
        // left to show.
        piece("test:highlight/none", 50);
        forge(player, UPSET, PUNCH);
        assertEquals(List.of(), highlight(), "every remembered step done");
    }

    @Test
    void lastStepsAloneStillHighlight() {
        rememberOnClient("test:highlight/history", UPSET, BEND, SHRINK);
        // addStep bypasses anvil.work and the recorder, so only the piece's own step list holds
        // UPSET, and the next remembered step, BEND, is outlined 18 to the right of where PUNCH
        // was.
        ForgingCapability.get(piece("test:highlight/history", 50)).addStep(UPSET);
        assertEquals("outline 106,49 18x18 E8FFD42A", highlight().get(0));
    }
}
