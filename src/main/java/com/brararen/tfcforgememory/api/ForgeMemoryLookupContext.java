/*
 * Immutable bundle of what a memory lookup needs: the player, level, anvil position, recipe id and
 * target work value.
 */
package com.brararen.tfcforgememory.api;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record ForgeMemoryLookupContext(
        Player player,
        Level level,
        BlockPos anvilPos,
        ResourceLocation recipeId,
        int target
) {
    /**
     * Rejects null references up front; target is a primitive and any int value is accepted.
     */
    public ForgeMemoryLookupContext {
        if (player == null || level == null || anvilPos == null || recipeId == null) {
            throw new IllegalArgumentException("Forge memory lookup context cannot contain null values");
        }
    }
}
