/*
 * Hooks the anvil block entity's work method so that, each time a forge step has just been added
 * to the forging state, ForgeRecorder is told which anvil, player and step were involved.
 */
package com.brararen.tfcforgememory.mixin;

import com.brararen.tfcforgememory.forge.ForgeRecorder;

import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AnvilBlockEntity.class, remap = false)
public abstract class AnvilBlockEntityMixin {
    /**
     * The hook runs just after Forging.addStep returns, so a call to work that exits before adding
     * a step records nothing.
     */
    @Inject(
        method = "work(Lnet/minecraft/server/level/ServerPlayer;Lnet/dries007/tfc/common/component/forge/ForgeStep;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/dries007/tfc/common/component/forge/Forging;addStep(Lnet/dries007/tfc/common/component/forge/ForgeStep;)V",
            shift = At.Shift.AFTER,
            remap = false
        ),
        remap = false
    )
    private void tfcforgememory$recordStep(ServerPlayer player, ForgeStep step, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class does not extend
        // AnvilBlockEntity at compile time, though at runtime this is the anvil.
        ForgeRecorder.afterSuccessfulPlayerStep((AnvilBlockEntity) (Object) this, player, step);
    }
}
