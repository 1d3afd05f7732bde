/*
 * Draws an outline around the anvil screen button for the next remembered forging step. On each
 * foreground render of a TFC anvil screen, it builds a lookup context from the anvil's main input
 * and resolves a memory entry. It then checks that the work done so far agrees with the start of
 * that entry before it highlights the step at the current index.
 */
package com.brararen.tfcforgememory.client;

import com.brararen.tfcforgememory.api.ForgeMemoryLookupContext;
import com.brararen.tfcforgememory.api.ForgeMemoryResolver;
import com.brararen.tfcforgememory.compat.TfcCompat;
import com.brararen.tfcforgememory.config.ForgeMemoryConfig;
import com.brararen.tfcforgememory.data.ForgeAttempt;
import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import com.brararen.tfcforgememory.registry.ModDataComponents;

import net.dries007.tfc.client.screen.AnvilScreen;
import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.Forging;
import net.dries007.tfc.common.container.AnvilContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;

public final class ForgeMemoryClientEvents {
    private static final int HIGHLIGHT_COLOR = 0xE8FFD42A;

    private ForgeMemoryClientEvents() {
    }

    @SubscribeEvent
    public static void renderForeground(ContainerScreenEvent.Render.Foreground event) {
        if (!ForgeMemoryConfig.ENABLE_HIGHLIGHT.get()) {
            return;
        }

        AbstractContainerScreen<?> screen = event.getContainerScreen();
        if (!(screen instanceof AnvilScreen anvilScreen)) {
            return;
        }

        AnvilContainer container = anvilScreen.getMenu();
        if (!(container.getBlockEntity() instanceof AnvilBlockEntity anvil)) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            return;
        }

        ItemStack stack = TfcCompat.mainInput(anvil);
        Forging forging = TfcCompat.forging(stack);
        if (forging == null || TfcCompat.recipe(forging) == null) {
            return;
        }

        ResourceLocation recipeId = TfcCompat.recipeId(stack, forging);
        if (recipeId == null) {
            return;
        }

        int target = TfcCompat.target(forging);
        ForgeMemoryLookupContext context = new ForgeMemoryLookupContext(
                minecraft.player,
                minecraft.level,
                anvil.getBlockPos(),
                recipeId,
                target
        );
        ForgeMemoryEntry entry = ForgeMemoryResolver.resolve(context).orElse(null);
        if (entry == null) {
            return;
        }

        // The total worked count is used as the index of the next step: after three steps, index 3
        // selects the fourth remembered step. Once the index reaches the entry's length, nothing
        // is drawn.
        int index = TfcCompat.totalWorked(forging);
        if (index < 0 || index >= entry.steps().size()) {
            return;
        }

        // Highlighting goes ahead in one of two cases. In the first, the attempt recorded on the
        // stack is valid, belongs to this player, has the same recipe and target, holds exactly
        // index steps and matches the memory so far. In the second, TFC's own recent-step history
        // matches the memory prefix.
        ForgeAttempt attempt = stack.get(ModDataComponents.FORGE_ATTEMPT.get());
        if ((attempt == null
                || attempt.invalid()
                || !attempt.recipeId().equals(recipeId)
                || attempt.target() != target
                || attempt.owner().isEmpty()
                || !attempt.owner().get().equals(minecraft.player.getUUID())
                || attempt.steps().size() != index
                || !matchesPrefix(attempt, entry, index))
                && !TfcCompat.matchesMemoryPrefix(forging, entry)) {
            return;
        }

        ForgeStep expectedStep = entry.steps().get(index);
        GuiGraphics graphics = event.getGuiGraphics();
        // The outline extends one pixel beyond the 16-pixel button, so a button at (20,30) gets an
        // 18 by 18 outline starting at (19,29). The four fills then add a one-pixel border just
        // inside the button edges.
        int x = TfcCompat.buttonX(expectedStep);
        int y = TfcCompat.buttonY(expectedStep);
        int size = 16;
        graphics.renderOutline(x - 1, y - 1, size + 2, size + 2, HIGHLIGHT_COLOR);
        graphics.fill(x, y, x + size, y + 1, HIGHLIGHT_COLOR);
        graphics.fill(x, y + size - 1, x + size, y + size, HIGHLIGHT_COLOR);
        graphics.fill(x, y, x + 1, y + size, HIGHLIGHT_COLOR);
        graphics.fill(x + size - 1, y, x + size, y + size, HIGHLIGHT_COLOR);
    }

    /**
     * Compares the first length steps pair by pair using reference equality; the caller makes sure
     * both lists hold at least length steps.
     */
    private static boolean matchesPrefix(ForgeAttempt attempt, ForgeMemoryEntry entry, int length) {
        for (int i = 0; i < length; i++) {
            if (attempt.steps().get(i) != entry.steps().get(i)) {
                return false;
            }
        }
        return true;
    }
}
