/*
 * Records each successful player hit on an anvil in an attempt component stored on the worked
 * item. When the recipe completes, it copies the recorded steps into the player's memory
 * attachment and syncs that to the client. Each call first checks the input, forging data, recipe,
 * recipe id and work bounds, and returns early if any check fails. It then resolves the attempt
 * and checks the owner, the invalid flag and the sequence length. Each later rejection stores an
 * attempt back on the item and marks the anvil for sync.
 */
package com.brararen.tfcforgememory.forge;

import com.brararen.tfcforgememory.TFCForgeMemory;
import com.brararen.tfcforgememory.compat.TfcCompat;
import com.brararen.tfcforgememory.config.ForgeMemoryConfig;
import com.brararen.tfcforgememory.data.ForgeAttempt;
import com.brararen.tfcforgememory.data.ForgeMemory;
import com.brararen.tfcforgememory.registry.ModAttachments;
import com.brararen.tfcforgememory.registry.ModDataComponents;

import java.util.List;
import java.util.Optional;

import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.Forging;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ForgeRecorder {
	private ForgeRecorder() {}

	/**
	 * The length check below requires totalWorked to count this hit: on the first hit totalWorked
	 * is 1, the attempt is empty, and 0 + 1 equals 1.
	 */
	public static void afterSuccessfulPlayerStep(AnvilBlockEntity anvil, ServerPlayer player, ForgeStep step) {
		final ItemStack input = TfcCompat.mainInput(anvil);
		if (input.isEmpty()) {
			trace("skip empty input", player, step, null, 0, 0, 0);
			return;
		}
		final Forging forging = TfcCompat.forging(input);
		if (forging == null) {
			trace("skip missing forging component", player, step, input, 0, 0, 0);
			return;
		}
		final AnvilRecipe recipe = TfcCompat.recipe(forging);
		if (recipe == null) {
			trace("skip missing recipe", player, step, input, TfcCompat.totalWorked(forging), TfcCompat.work(forging), TfcCompat.target(forging));
			return;
		}
		final ResourceLocation recipeId = TfcCompat.recipeId(input, forging);
		if (recipeId == null) {
			trace("skip recipe without id", player, step, input, TfcCompat.totalWorked(forging), TfcCompat.work(forging), TfcCompat.target(forging));
			return;
		}

		final int totalWorked = TfcCompat.totalWorked(forging);
		final int target = TfcCompat.target(forging);
		if (!TfcCompat.isWorkInBounds(forging)) {
			trace("skip out-of-bounds work", player, step, input, totalWorked, TfcCompat.work(forging), target);
			return;
		}
		final int maxSteps = ForgeMemoryConfig.MAX_STEPS.get();

		ForgeAttempt attempt = input.get(ModDataComponents.FORGE_ATTEMPT.get());
		// A fresh attempt starts on the first hit or when the stored one is for another recipe/target;
		// a missing attempt in the middle of forging cannot be trusted and starts out invalid.
		if (totalWorked == 1 || (attempt != null && (!attempt.recipeId().equals(recipeId) || attempt.target() != target))) {
			// On the first hit, even a stored attempt for the same recipe and target is replaced,
			// so a new forging never inherits old steps.
			attempt = new ForgeAttempt(recipeId, target, List.of(), Optional.of(player.getUUID()), false);
		} else if (attempt == null) {
			attempt = new ForgeAttempt(recipeId, target, List.of(), Optional.of(player.getUUID()), true);
		}

		// A hit by a different player marks the attempt invalid but keeps the old owner, so every
		// later hit, by either player, is skipped by the invalid check.
		if (attempt.owner().isPresent() && !attempt.owner().get().equals(player.getUUID())) {
			trace("invalidate owner mismatch", player, step, input, totalWorked, TfcCompat.work(forging), target);
			input.set(ModDataComponents.FORGE_ATTEMPT.get(), attempt.markInvalid());
			anvil.markForSync();
			return;
		}

		if (attempt.invalid()) {
			trace("skip invalid attempt", player, step, input, totalWorked, TfcCompat.work(forging), target);
			// The attempt is written back even though it is unchanged, because an invalid attempt
			// created just above exists only locally until stored.
			input.set(ModDataComponents.FORGE_ATTEMPT.get(), attempt);
			anvil.markForSync();
			return;
		}

		// Example: with 3 stored steps, totalWorked must be 4; if it is 5, a hit went unrecorded
		// and the attempt is invalidated. A full list is also invalidated here rather than
		// truncated by append.
		if (attempt.steps().size() + 1 != totalWorked || attempt.steps().size() >= maxSteps) {
			trace("invalidate sequence length", player, step, input, totalWorked, TfcCompat.work(forging), target);
			input.set(ModDataComponents.FORGE_ATTEMPT.get(), attempt.markInvalid());
			anvil.markForSync();
			return;
		}

		ForgeAttempt updated = attempt.append(step, maxSteps);
		input.set(ModDataComponents.FORGE_ATTEMPT.get(), updated);
		anvil.markForSync();

		final boolean complete = TfcCompat.checkComplete(anvil, recipe);
		TFCForgeMemory.LOGGER.debug(
			"forge step player={} recipe={} target={} step={} totalWorked={} work={} attemptSteps={} complete={} invalid={}",
			player.getGameProfile().getName(),
			recipeId,
			target,
			step,
			totalWorked,
			TfcCompat.work(forging),
			updated.steps().size(),
			complete,
			updated.invalid()
		);
		// Only a completed, valid attempt is remembered; otherwise the updated attempt stays on
		// the item for the next hit.
		if (!complete || updated.invalid()) return;

		final ForgeMemory memory = player.getData(ModAttachments.FORGE_MEMORY);
		final ForgeMemory nextMemory = memory.remember(recipeId, target, updated.steps(), maxSteps);
		player.setData(ModAttachments.FORGE_MEMORY, nextMemory);
		player.syncData(ModAttachments.FORGE_MEMORY);
		// Once the steps are stored in player memory, the attempt is cleared from the item.
		input.remove(ModDataComponents.FORGE_ATTEMPT.get());
		anvil.markForSync();
		TFCForgeMemory.LOGGER.info(
			"remembered forge recipe player={} recipe={} target={} steps={} entries={}",
			player.getGameProfile().getName(),
			recipeId,
			target,
			updated.steps().size(),
			nextMemory.entries().size()
		);
	}

	private static void trace(String reason, ServerPlayer player, ForgeStep step, ItemStack input, int totalWorked, int work, int target) {
		// A null or empty input is logged as <empty>; only the first early return passes null.
		final String item = input == null || input.isEmpty() ? "<empty>" : input.getItem().toString();
		TFCForgeMemory.LOGGER.debug(
			"forge step {} player={} item={} step={} totalWorked={} work={} target={} attempt={}",
			reason,
			player.getGameProfile().getName(),
			item,
			step,
			totalWorked,
			work,
			target,
			input == null ? "<none>" : input.get(ModDataComponents.FORGE_ATTEMPT.get())
		);
	}
}
