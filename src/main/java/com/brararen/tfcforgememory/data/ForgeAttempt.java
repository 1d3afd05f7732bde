/*
 * Holds one forging attempt in progress: recipe id, target, the ordered steps so far, an optional
 * owning player, and an invalid flag. The record never changes after creation; append, withOwner
 * and markInvalid each return a new instance. There are two encodings. CODEC is the map form,
 * where owner may be absent and invalid defaults to false. STREAM_CODEC is the hand-written buffer
 * form.
 */
package com.brararen.tfcforgememory.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.dries007.tfc.common.component.forge.ForgeStep;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record ForgeAttempt(
	ResourceLocation recipeId,
	int target,
	List<ForgeStep> steps,
	Optional<UUID> owner,
	boolean invalid
) {
	public static final Codec<ForgeAttempt> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		ResourceLocation.CODEC.fieldOf("recipe").forGetter(ForgeAttempt::recipeId),
		Codec.INT.fieldOf("target").forGetter(ForgeAttempt::target),
		ForgeStep.CODEC.listOf().fieldOf("steps").forGetter(ForgeAttempt::steps),
		UUIDUtil.CODEC.optionalFieldOf("owner").forGetter(ForgeAttempt::owner),
		Codec.BOOL.optionalFieldOf("invalid", false).forGetter(ForgeAttempt::invalid)
	).apply(instance, ForgeAttempt::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, ForgeAttempt> STREAM_CODEC =
		StreamCodec.of(ForgeAttempt::encode, ForgeAttempt::decode);

	/**
	 * List.copyOf gives an unmodifiable steps list that later callers cannot alter, and a null
	 * owner becomes Optional.empty so the accessor never returns null.
	 */
	public ForgeAttempt {
		steps = List.copyOf(steps);
		owner = owner == null ? Optional.empty() : owner;
	}

	/**
	 * A full list is not an error here: with maxSteps 3 and three steps stored, the step is
	 * dropped and an equal copy is returned.
	 */
	public ForgeAttempt append(ForgeStep step, int maxSteps) {
		final List<ForgeStep> next = new ArrayList<>(steps);
		if (next.size() < maxSteps) {
			next.add(step);
		}
		return new ForgeAttempt(recipeId, target, next, owner, invalid);
	}

	public ForgeAttempt withOwner(UUID player) {
		return new ForgeAttempt(recipeId, target, steps, Optional.of(player), invalid);
	}

	public ForgeAttempt markInvalid() {
		return new ForgeAttempt(recipeId, target, steps, owner, true);
	}

	private static void encode(RegistryFriendlyByteBuf buf, ForgeAttempt value) {
		buf.writeResourceLocation(value.recipeId);
		buf.writeVarInt(value.target);
		buf.writeVarInt(value.steps.size());
		for (final ForgeStep step : value.steps) {
			ForgeStep.STREAM_CODEC.encode(buf, step);
		}
		// The owner is written as a presence flag followed by the UUID only when present; decode
		// must read in this exact order.
		buf.writeBoolean(value.owner.isPresent());
		value.owner.ifPresent(buf::writeUUID);
		buf.writeBoolean(value.invalid);
	}

	private static ForgeAttempt decode(RegistryFriendlyByteBuf buf) {
		final ResourceLocation recipe = buf.readResourceLocation();
		final int target = buf.readVarInt();
		// The declared count is capped at 4096, so a large value cannot force a huge preallocation
		// or loop.
		final int size = Math.min(buf.readVarInt(), 4096);
		final List<ForgeStep> steps = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			steps.add(ForgeStep.STREAM_CODEC.decode(buf));
		}
		final Optional<UUID> owner = buf.readBoolean() ? Optional.of(buf.readUUID()) : Optional.empty();
		// The invalid flag is the last field written by encode, so it is read last, inside the
		// constructor call.
		return new ForgeAttempt(recipe, target, steps, owner, buf.readBoolean());
	}
}
