/*
 * Tests how TfcCompat reads a piece's forging: matching remembered steps against the last steps
 * worked, checking the work bounds, and finding the recipe id.
 */
package com.brararen.tfcforgememory;

import static net.dries007.tfc.common.component.forge.ForgeStep.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.compat.TfcCompat;
import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import java.util.List;
import net.dries007.tfc.common.component.forge.ForgeStep;
import net.dries007.tfc.common.component.forge.Forging;
import net.dries007.tfc.common.component.forge.ForgingCapability;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TfcCompatTest extends LoadedModTest {
    static final ResourceLocation ID = ResourceLocation.parse("test:compat/piece");

    /**
     * Steps go straight onto the forging of a new piece at target 100, without anvil.work.
     */
    Forging worked(ForgeStep... steps) {
        Forging forging = ForgingCapability.get(piece(ID.toString(), 100));
        for (ForgeStep step : steps) forging.addStep(step);
        return forging;
    }

    static ForgeMemoryEntry memory(ForgeStep... steps) {
        return new ForgeMemoryEntry(ID, 100, List.of(steps));
    }

    @Test
    void lastStepsLineUpWithTheEndOfTheWorkedCount() {
        Forging forging = worked(PUNCH, PUNCH, BEND, SHRINK, UPSET);
        // True even though the first two steps differ: memory steps 3 to 5 are BEND, SHRINK,
        // UPSET, the same as the last three of the five worked steps.
        assertTrue(TfcCompat.matchesMemoryPrefix(forging, memory(UPSET, UPSET, BEND, SHRINK, UPSET, DRAW)));
        // False: aligned to five worked steps, memory steps 3 to 5 read UPSET, DRAW, DRAW, even
        // though BEND, SHRINK, UPSET appear earlier in the memory.
        assertFalse(TfcCompat.matchesMemoryPrefix(forging, memory(BEND, SHRINK, UPSET, DRAW, DRAW)));
        // False: the memory has four steps, fewer than the five worked.
        assertFalse(TfcCompat.matchesMemoryPrefix(forging, memory(UPSET, UPSET, BEND, SHRINK)));
    }

    @Test
    void workIsInBoundsFromZeroTo150() {
        Forging forging = worked();
        assertTrue(TfcCompat.isWorkInBounds(forging));
        forging.addStep(HIT_LIGHT);
        forging.addStep(PUNCH);
        assertFalse(TfcCompat.isWorkInBounds(forging), "-1");
        for (int i = 0; i < 9; i++) forging.addStep(SHRINK);
        forging.addStep(BEND);
        // The bounds are inclusive, so 150 still counts as in bounds; each message gives the work
        // value that check expects.
        assertTrue(TfcCompat.isWorkInBounds(forging), "150");
        forging.addStep(BEND);
        forging.addStep(HIT_MEDIUM);
        assertFalse(TfcCompat.isWorkInBounds(forging), "151");
    }

    @Test
    void recipeIdFallsBackToTheRecipeWithoutTheAccessorMixin() {
        ItemStack piece = piece(ID.toString(), 100);
        assertEquals(ID, TfcCompat.recipeId(piece, ForgingCapability.get(piece)));
    }
}
