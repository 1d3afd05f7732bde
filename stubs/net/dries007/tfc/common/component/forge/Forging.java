// Stand-in for TFC's Forging: a view of a stack's ForgingComponent that writes each change back.
package net.dries007.tfc.common.component.forge;

import java.util.ArrayList;
import java.util.List;
import net.dries007.tfc.common.component.TFCComponents;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.world.item.ItemStack;

public final class Forging {
    private final ItemStack stack;

    Forging(ItemStack stack) { this.stack = stack; }

    private ForgingComponent data() {
        ForgingComponent data = stack.get(TFCComponents.FORGING.get());
        return data == null ? ForgingComponent.EMPTY : data;
    }

    public AnvilRecipe getRecipe() { return data().recipe; }

    public int target() { return data().target; }

    public int work() { return data().work; }

    public int totalWorked() { return data().steps; }

    /** The last three steps, oldest first. */
    public List<ForgeStep> lastSteps() { return data().lastSteps; }

    public void addStep(ForgeStep step) {
        ForgingComponent data = data();
        List<ForgeStep> last = new ArrayList<>(data.lastSteps);
        last.add(step);
        if (last.size() > 3) last.remove(0);
        stack.set(TFCComponents.FORGING.get(), new ForgingComponent(data.recipe, data.target, data.work + step.step(), data.steps + 1, last));
    }

    public void setRecipe(AnvilRecipe recipe, int target) {
        ForgingComponent data = data();
        stack.set(TFCComponents.FORGING.get(), new ForgingComponent(recipe, target, data.work, data.steps, data.lastSteps));
    }
}
