/*
 * Works pieces on the anvil with the recorder hooked after each step, then checks what the
 * players' memory holds. A finished forging is stored, copied to the client player and its attempt
 * marker is cleared, and a later finish replaces it. The other tests cover cases that must leave
 * nothing remembered.
 */
package com.brararen.tfcforgememory;

import static net.dries007.tfc.common.component.forge.ForgeStep.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.config.ForgeMemoryConfig;
import com.brararen.tfcforgememory.registry.ModAttachments;
import com.brararen.tfcforgememory.registry.ModDataComponents;
import java.util.List;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ForgeRecorderTest extends LoadedModTest {
    @Test
    void fullForgingIsRememberedSentAndClearedThenReplaced() {
        ServerPlayer player = logIn("smith");
        ItemStack piece = piece("test:recorder/full", 21);
        forge(player, SHEET);
        assertEquals(List.of(SHEET), remembered(player, "test:recorder/full", 21).steps());
        // The client player made at login holds an equal entry, so the finish was synced.
        assertEquals(remembered(player, "test:recorder/full", 21), remembered(Minecraft.getInstance().player, "test:recorder/full", 21));
        assertNull(piece.get(ModDataComponents.FORGE_ATTEMPT.get()));

        piece("test:recorder/full", 21);
        forge(player, PUNCH, PUNCH, PUNCH, PUNCH, UPSET);
        assertEquals(List.of(PUNCH, PUNCH, PUNCH, PUNCH, UPSET), remembered(player, "test:recorder/full", 21).steps());
        // Same recipe and target again: the second finish replaced the first instead of adding a
        // second entry.
        assertEquals(1, player.getData(ModAttachments.FORGE_MEMORY).entries().size());
    }

    @Test
    void anotherPlayersHitInvalidatesTheAttempt() {
        ServerPlayer first = logIn("first");
        ServerPlayer second = logIn("second");
        piece("test:recorder/shared", 21);
        forge(first, UPSET, PUNCH);
        forge(second, PUNCH);
        // Together the hits are UPSET and four PUNCHes, the SHEET sequence, yet the second
        // player's hit leaves no memory for either player.
        forge(first, PUNCH, PUNCH);
        assertNull(remembered(first, "test:recorder/shared", 21));
        assertNull(remembered(second, "test:recorder/shared", 21));
    }

    @Test
    void pieceWorkedBeforeAnyAttemptIsNeverRemembered() {
        ServerPlayer player = logIn("late");
        ItemStack piece = piece("test:recorder/late", 21);
        // The step is added straight to the forging before any anvil.work, so the recorder never
        // saw this piece begin.
        ForgingCapability.get(piece).addStep(UPSET);
        forge(player, PUNCH, PUNCH, PUNCH, PUNCH);
        assertNull(remembered(player, "test:recorder/late", 21));
    }

    @Test
    void hitPastMaxStepsInvalidatesTheAttempt() {
        ServerPlayer player = logIn("long");
        piece("test:recorder/long", 21);
        // The five SHEET steps run against a limit of four; the limit is restored in finally
        // because the config is shared across tests.
        ForgeMemoryConfig.MAX_STEPS.set(4);
        try {
            forge(player, SHEET);
        } finally {
            ForgeMemoryConfig.MAX_STEPS.set(256);
        }
        assertNull(remembered(player, "test:recorder/long", 21));
    }

    @Test
    void hitLeavingWorkOutOfBoundsIsSkipped() {
        ServerPlayer player = logIn("draw");
        ItemStack piece = piece("test:recorder/draw", 21);
        forge(player, DRAW);
        assertNull(piece.get(ModDataComponents.FORGE_ATTEMPT.get()));
    }
}
