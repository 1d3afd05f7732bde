// Stand-in for TFC's ForgingCapability: the Forging view of a stack.
package net.dries007.tfc.common.component.forge;

import net.minecraft.world.item.ItemStack;

public final class ForgingCapability {
    private ForgingCapability() {}

    public static Forging get(ItemStack stack) { return stack.isEmpty() ? null : new Forging(stack); }
}
