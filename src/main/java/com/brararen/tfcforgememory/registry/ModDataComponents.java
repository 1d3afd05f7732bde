/*
 * Registers the forge_attempt data component type, so a ForgeAttempt value can be attached to item
 * stacks under the mod's namespace.
 */
package com.brararen.tfcforgememory.registry;

import com.brararen.tfcforgememory.TFCForgeMemory;
import com.brararen.tfcforgememory.data.ForgeAttempt;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents REGISTER =
        DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, TFCForgeMemory.MOD_ID);

    /**
     * persistent stores the value with the stack through CODEC, and networkSynchronized sends it
     * to clients through STREAM_CODEC; the holder resolves only once REGISTER has run its
     * registration.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ForgeAttempt>> FORGE_ATTEMPT = REGISTER.registerComponentType(
        "forge_attempt",
        builder -> builder.persistent(ForgeAttempt.CODEC).networkSynchronized(ForgeAttempt.STREAM_CODEC)
    );

    private ModDataComponents() {
    }
}
