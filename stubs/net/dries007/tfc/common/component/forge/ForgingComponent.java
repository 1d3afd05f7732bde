// Stand-in for TFC's ForgingComponent: a piece's recipe, target, work, step count and last three steps.
package net.dries007.tfc.common.component.forge;

import java.util.List;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.resources.ResourceLocation;

public final class ForgingComponent {
    static final ForgingComponent EMPTY = new ForgingComponent(null, 0, 0, 0, List.of());

    private final ResourceLocation recipeId; // what ForgingComponentAccessor reads
    final AnvilRecipe recipe;
    final int target;
    final int work;
    final int steps;
    final List<ForgeStep> lastSteps;

    ForgingComponent(AnvilRecipe recipe, int target, int work, int steps, List<ForgeStep> lastSteps) {
        this.recipeId = recipe == null ? null : AnvilRecipe.getId(recipe);
        this.recipe = recipe;
        this.target = target;
        this.work = work;
        this.steps = steps;
        this.lastSteps = List.copyOf(lastSteps);
    }
}
