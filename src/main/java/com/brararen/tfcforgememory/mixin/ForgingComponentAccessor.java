/*
 * Exposes the forging component's recipeId field through a generated getter whose name carries the
 * mod prefix.
 */
package com.brararen.tfcforgememory.mixin;

import net.dries007.tfc.common.component.forge.ForgingComponent;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ForgingComponent.class, remap = false)
public interface ForgingComponentAccessor {
    @Accessor("recipeId")
    ResourceLocation tfcforgememory$getRecipeId();
}
