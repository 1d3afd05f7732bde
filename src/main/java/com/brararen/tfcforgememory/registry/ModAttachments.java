/*
 * Registers the forge_memory attachment type, which stores a ForgeMemory on its holder and creates
 * one through ForgeMemory::new when none is present.
 */
package com.brararen.tfcforgememory.registry;

import com.brararen.tfcforgememory.TFCForgeMemory;
import com.brararen.tfcforgememory.data.ForgeMemory;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> REGISTER =
        DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, TFCForgeMemory.MOD_ID);

    /**
     * CODEC saves the memory with its holder, copyOnDeath carries it over to the respawned player,
     * and STREAM_CODEC syncs it to the client.
     */
    public static final Supplier<AttachmentType<ForgeMemory>> FORGE_MEMORY = REGISTER.register(
        "forge_memory",
        () -> AttachmentType.builder(ForgeMemory::new)
            .serialize(ForgeMemory.CODEC)
            .copyOnDeath()
            .sync(ForgeMemory.STREAM_CODEC)
            .build()
    );

    private ModAttachments() {
    }
}
