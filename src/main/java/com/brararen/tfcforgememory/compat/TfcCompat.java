/*
 * Thin wrappers over TFC forging and anvil calls, so the rest of the mod reaches TFC through one
 * place. The recipe id comes first from the id stored on the stack's forging component, read
 * through a mixin accessor, and only then from the live recipe lookup. matchesMemoryPrefix checks
 * TFC's recent-step history against a remembered sequence.
 */
package com.brararen.tfcforgememory.compat;

import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import com.brararen.tfcforgememory.mixin.ForgingComponentAccessor;

import java.util.List;

import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.component.TFCComponents;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.Forging;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.dries007.tfc.common.component.forge.ForgingComponent;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class TfcCompat {
    private TfcCompat() {
    }

    public static ItemStack mainInput(AnvilBlockEntity anvil) {
        // Slot 0 is read as the piece being worked.
        return anvil.getInventory().getStackInSlot(0);
    }

    public static Forging forging(ItemStack stack) {
        return ForgingCapability.get(stack);
    }

    public static AnvilRecipe recipe(Forging forging) {
        return forging.getRecipe();
    }

    public static ResourceLocation recipeId(ItemStack stack, Forging forging) {
        ForgingComponent component = stack.get(TFCComponents.FORGING.get());
        if (component != null) {
            try {
                ResourceLocation persistedId = ((ForgingComponentAccessor) (Object) component).tfcforgememory$getRecipeId();
                if (persistedId != null) {
                    return persistedId;
                }
            } catch (ClassCastException ignored) {
                // Accessor unavailable; fall back to the recipe lookup below.
            }
        }

        // Reached when the component is absent, holds no stored id, or the cast fails; returns
        // null when no recipe is found.
        AnvilRecipe recipe = recipe(forging);
        return recipe == null ? null : AnvilRecipe.getId(recipe);
    }

    public static int target(Forging forging) {
        return forging.target();
    }

    public static int totalWorked(Forging forging) {
        return forging.totalWorked();
    }

    public static int work(Forging forging) {
        return forging.work();
    }

    public static boolean isWorkInBounds(Forging forging) {
        int work = work(forging);
        // The range is inclusive, so work values of 0 and 150 pass and 151 fails.
        return work >= 0 && work <= 150;
    }

    public static boolean matchesMemoryPrefix(Forging forging, ForgeMemoryEntry memory) {
        if (forging == null || memory == null) {
            return false;
        }

        int worked = totalWorked(forging);
        if (worked < 0 || worked > memory.steps().size()) {
            return false;
        }

        List<ForgeStep> history = forging.lastSteps();
        // The history holds the most recent steps, so it is aligned to end at the worked count.
        // With worked=5 and three history steps, start=2, and those steps are compared with memory
        // steps 2, 3 and 4.
        int start = Math.max(0, worked - history.size());
        // Covers a history longer than worked: start is clamped to zero there, and without this
        // check the comparison could run past the end of the memory.
        if (start + history.size() > memory.steps().size()) {
            return false;
        }

        for (int i = 0; i < history.size(); i++) {
            if (history.get(i) != memory.steps().get(start + i)) {
                return false;
            }
        }

        return isWorkInBounds(forging);
    }

    public static boolean checkComplete(AnvilBlockEntity anvil, AnvilRecipe recipe) {
        return recipe.checkComplete(anvil.getInventory());
    }

    public static int buttonX(ForgeStep step) {
        return step.buttonX();
    }

    public static int buttonY(ForgeStep step) {
        return step.buttonY();
    }
}
