/*
 * Holds one remembered sequence: a recipe id, a target and the steps that finished it. It has a
 * map codec and hand-written buffer methods, which ForgeMemory's stream codec calls for each
 * entry.
 */
package com.brararen.tfcforgememory.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.dries007.tfc.common.component.forge.ForgeStep;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record ForgeMemoryEntry(ResourceLocation recipeId, int target, List<ForgeStep> steps) {
	public static final Codec<ForgeMemoryEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		ResourceLocation.CODEC.fieldOf("recipe").forGetter(ForgeMemoryEntry::recipeId),
		Codec.INT.fieldOf("target").forGetter(ForgeMemoryEntry::target),
		ForgeStep.CODEC.listOf().fieldOf("steps").forGetter(ForgeMemoryEntry::steps)
	).apply(instance, ForgeMemoryEntry::new));

	/**
	 * Copying makes steps unmodifiable, so an entry stored in a memory cannot be changed through
	 * the list that built it.
	 */
	public ForgeMemoryEntry {
		steps = List.copyOf(steps);
	}

	/**
	 * Writes the recipe id, the target as a VarInt, the step count, then each step; decode reads
	 * the fields back in the same order.
	 */
	public void encode(RegistryFriendlyByteBuf buf) {
		buf.writeResourceLocation(recipeId);
		buf.writeVarInt(target);
		buf.writeVarInt(steps.size());
		for (final ForgeStep step : steps) {
			ForgeStep.STREAM_CODEC.encode(buf, step);
		}
	}

	public static ForgeMemoryEntry decode(RegistryFriendlyByteBuf buf) {
		final ResourceLocation recipe = buf.readResourceLocation();
		final int target = buf.readVarInt();
		// The step count is capped at 4096 before the list is allocated.
		final int size = Math.min(buf.readVarInt(), 4096);
		final List<ForgeStep> steps = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			steps.add(ForgeStep.STREAM_CODEC.decode(buf));
		}
		return new ForgeMemoryEntry(recipe, target, steps);
	}
}
