// Stand-in for TFC's AnvilRecipe: an id and an output; complete when the piece's work equals its
// target (TFC's forge rules are not modelled).
package net.dries007.tfc.common.recipes;

import net.dries007.tfc.common.component.forge.Forging;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AnvilRecipe {
    private final ResourceLocation id;
    private final Item output;

    public AnvilRecipe(ResourceLocation id, Item output) {
        this.id = id;
        this.output = output;
    }

    public static ResourceLocation getId(AnvilRecipe recipe) { return recipe.id; }

    public boolean checkComplete(Inventory inventory) {
        Forging forging = ForgingCapability.get(inventory.getItem());
        return forging != null && forging.work() == forging.target();
    }

    public ItemStack assemble() { return new ItemStack(output); }

    public interface Inventory {
        ItemStack getItem();
    }
}
