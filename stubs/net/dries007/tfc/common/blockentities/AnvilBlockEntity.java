// Stand-in for TFC's anvil block entity: holds the piece in slot 0 and works it with a player's step.
package net.dries007.tfc.common.blockentities;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.Forging;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AnvilBlockEntity extends BlockEntity {
    /**
     * The injection point of AnvilBlockEntityMixin, right after Forging.addStep in work: Mixin cannot
     * weave here, so whoever stands in for the loader adds ForgeRecorder::afterSuccessfulPlayerStep.
     */
    public static final List<StepHook> AFTER_ADD_STEP = new CopyOnWriteArrayList<>();

    private final AnvilInventory inventory = new AnvilInventory();

    public AnvilBlockEntity(BlockPos pos) { super(pos); }

    public AnvilInventory getInventory() { return inventory; }

    /**
     * Does nothing in this stub; in TFC it schedules the block entity's data to be sent to
     * clients.
     */
    public void markForSync() {}

    /**
     * Skips TFC's hammer, temperature and sound handling; only the step, the hooks, the work
     * bounds and completion remain.
     */
    public void work(ServerPlayer player, ForgeStep step) {
        Forging forging = ForgingCapability.get(inventory.getItem());
        AnvilRecipe recipe = forging == null ? null : forging.getRecipe();
        if (recipe == null) return;
        forging.addStep(step);
        AFTER_ADD_STEP.forEach(hook -> hook.afterAddStep(this, player, step));
        if (forging.work() < 0 || forging.work() > 150) {
            inventory.setStackInSlot(0, ItemStack.EMPTY);
        } else if (recipe.checkComplete(inventory)) {
            inventory.setStackInSlot(0, recipe.assemble());
        }
    }

    public interface StepHook {
        void afterAddStep(AnvilBlockEntity anvil, ServerPlayer player, ForgeStep step);
    }

    public static final class AnvilInventory implements AnvilRecipe.Inventory {
        private final ItemStack[] slots = {ItemStack.EMPTY};

        public ItemStack getStackInSlot(int slot) { return slots[slot]; }

        public void setStackInSlot(int slot, ItemStack stack) { slots[slot] = stack; }

        @Override
        public ItemStack getItem() { return slots[0]; }
    }
}
