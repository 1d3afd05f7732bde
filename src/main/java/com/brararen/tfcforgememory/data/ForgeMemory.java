/*
 * Holds a player's remembered step sequences, at most one per pair of recipe id and target,
 * because remember removes any matching entry before adding. Every instance is immutable: remember
 * returns a new memory and leaves this one untouched. find returns the first match or null. The
 * map codec treats a missing entries field as an empty list.
 */
package com.brararen.tfcforgememory.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.dries007.tfc.common.component.forge.ForgeStep;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ForgeMemory {
	public static final Codec<ForgeMemory> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		ForgeMemoryEntry.CODEC.listOf().optionalFieldOf("entries", List.of()).forGetter(ForgeMemory::entries)
	).apply(instance, ForgeMemory::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, ForgeMemory> STREAM_CODEC =
		StreamCodec.of(ForgeMemory::encode, ForgeMemory::decode);

	private final List<ForgeMemoryEntry> entries;

	public ForgeMemory() {
		this(List.of());
	}

	public ForgeMemory(List<ForgeMemoryEntry> entries) {
		this.entries = List.copyOf(entries);
	}

	public List<ForgeMemoryEntry> entries() {
		return entries;
	}

	/**
	 * Only the first maxSteps steps are kept, so 10 steps with maxSteps 4 keeps the first four.
	 * Any old entry for the same recipe and target is dropped, and the new entry is appended at
	 * the end.
	 */
	public ForgeMemory remember(ResourceLocation recipeId, int target, List<ForgeStep> steps, int maxSteps) {
		final List<ForgeStep> bounded = List.copyOf(steps.subList(0, Math.min(steps.size(), maxSteps)));
		final ForgeMemoryEntry replacement = new ForgeMemoryEntry(recipeId, target, bounded);
		final List<ForgeMemoryEntry> next = new ArrayList<>();
		for (final ForgeMemoryEntry entry : entries) {
			if (entry.recipeId().equals(recipeId) && entry.target() == target) continue;
			next.add(entry);
		}
		next.add(replacement);
		return new ForgeMemory(next);
	}

	/**
	 * Returns null, not an empty entry, when nothing matches, so callers must check for null.
	 */
	public ForgeMemoryEntry find(ResourceLocation recipeId, int target) {
		for (final ForgeMemoryEntry entry : entries) {
			if (entry.recipeId().equals(recipeId) && entry.target() == target) {
				return entry;
			}
		}
		return null;
	}

	private static void encode(RegistryFriendlyByteBuf buf, ForgeMemory value) {
		buf.writeVarInt(value.entries.size());
		for (final ForgeMemoryEntry entry : value.entries) {
			entry.encode(buf);
		}
	}

	private static ForgeMemory decode(RegistryFriendlyByteBuf buf) {
		// The entry count is capped at 4096, like the step counts inside each entry.
		final int size = Math.min(buf.readVarInt(), 4096);
		final List<ForgeMemoryEntry> entries = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			entries.add(ForgeMemoryEntry.decode(buf));
		}
		return new ForgeMemory(entries);
	}
}
