/*
 * Base for tests that need the mod. A static block loads it once through ForgeMemoryExample.load,
 * which hooks the recorder onto every anvil step, and the helpers log players in, place a piece,
 * hit the anvil and look memory up. Config values, resolver registrations and Minecraft's client
 * player are static, so they carry over between tests.
 */
package com.brararen.tfcforgememory;

import com.brararen.tfcforgememory.api.ForgeMemoryLookupContext;
import com.brararen.tfcforgememory.api.ForgeMemoryResolver;
import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import com.brararen.tfcforgememory.registry.ModAttachments;
import com.mojang.authlib.GameProfile;
import example.ForgeMemoryExample;
import java.util.Optional;
import java.util.UUID;
import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;

/** The mod loaded once for the whole run, as the example loads it; an anvil per test. */
abstract class LoadedModTest {
    /**
     * Kept so TFCForgeMemoryTest can check which configs the constructor registered on it.
     */
    static final ModContainer CONTAINER = new ModContainer();
    static final ForgeStep[] SHEET = {ForgeStep.UPSET, ForgeStep.PUNCH, ForgeStep.PUNCH, ForgeStep.PUNCH, ForgeStep.PUNCH};

    static {
        ForgeMemoryExample.load(CONTAINER);
    }

    final AnvilBlockEntity anvil = new AnvilBlockEntity(new BlockPos(0, 64, 0));

    static ServerPlayer logIn(String name) {
        // A random UUID keeps each player distinct even under the same name; the call also swaps
        // in a new client player.
        return ForgeMemoryExample.logIn(new GameProfile(UUID.randomUUID(), name));
    }

    ItemStack piece(String recipeId, int target) {
        // Each call builds a new recipe and replaces whatever piece sat in slot 0.
        return ForgeMemoryExample.piece(anvil, new AnvilRecipe(ResourceLocation.parse(recipeId), new Item()), target);
    }

    void forge(ServerPlayer player, ForgeStep... steps) {
        for (ForgeStep step : steps) anvil.work(player, step);
    }

    static Optional<ForgeMemoryEntry> resolve(Player player, ResourceLocation recipeId, int target) {
        return ForgeMemoryResolver.resolve(new ForgeMemoryLookupContext(player, new Level(), new BlockPos(0, 64, 0), recipeId, target));
    }

    static ForgeMemoryEntry remembered(Player player, String recipeId, int target) {
        // Returns null when no entry matches both the recipe and the target.
        return player.getData(ModAttachments.FORGE_MEMORY).find(ResourceLocation.parse(recipeId), target);
    }
}
