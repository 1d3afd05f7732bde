/*
 * Tests the provider chain of ForgeMemoryResolver: ordering, replacement and refusal of
 * registrations, and a lookup where unusable answers fall through to the player's own memory.
 * Registrations are static and outlive each test, so the ids carry a per-test prefix.
 */
package com.brararen.tfcforgememory;

import static net.dries007.tfc.common.component.forge.ForgeStep.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.api.ForgeMemoryResolver;
import com.brararen.tfcforgememory.data.ForgeMemory;
import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import com.brararen.tfcforgememory.registry.ModAttachments;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class ForgeMemoryResolverTest extends LoadedModTest {
    static final ResourceLocation ID = ResourceLocation.parse("test:resolver/chain");

    static List<String> orderIds() {
        // Only the order: ids are kept, since the shared registry also holds providers from other
        // tests.
        return ForgeMemoryResolver.registrations().stream().map(ForgeMemoryResolver.Registration::id).filter(id -> id.startsWith("order:")).toList();
    }

    @Test
    void higherPriorityFirstThenIdAndSameIdReplaces() {
        ForgeMemoryResolver.register("order:b", 5, context -> Optional.empty());
        ForgeMemoryResolver.register("order:c", 9, context -> Optional.empty());
        ForgeMemoryResolver.register("order:a", 5, context -> Optional.empty());
        // c has the highest priority; a and b tie at 5 and then sort by id.
        assertEquals(List.of("order:c", "order:a", "order:b"), orderIds());
        ForgeMemoryResolver.register("order:b", 10, context -> Optional.empty());
        // Registering b again with priority 10 replaces its old entry instead of adding one, so
        // there are still three ids and b now leads.
        assertEquals(List.of("order:b", "order:c", "order:a"), orderIds());
    }

    @Test
    void unusableAnswersPassOnAndThePlayersMemoryAnswersLast() {
        ForgeMemoryEntry right = new ForgeMemoryEntry(ID, 30, List.of(BEND));
        // Answers for ID with an entry for another recipe; the lookups below show that this answer
        // is passed over.
        ForgeMemoryResolver.register("chain:other-recipe", 40, context -> context.recipeId().equals(ID)
                ? Optional.of(new ForgeMemoryEntry(ResourceLocation.parse("test:resolver/other"), 30, List.of(DRAW))) : Optional.empty());
        ForgeMemoryResolver.register("chain:empty", 39, context -> Optional.empty());
        ForgeMemoryResolver.register("chain:null", 38, context -> null);
        ForgeMemoryResolver.register("chain:throws", 37, context -> {
            if (context.recipeId().equals(ID)) throw new IllegalStateException("provider failure on purpose");
            return Optional.empty();
        });
        // Gives its target-30 entry whatever target is asked. At target 32 the test expects the
        // player's memory, so an entry for another target passes on too.
        ForgeMemoryResolver.register("chain:target-30", 36, context -> context.recipeId().equals(ID) ? Optional.of(right) : Optional.empty());
        ServerPlayer player = logIn("resolver");
        player.setData(ModAttachments.FORGE_MEMORY, new ForgeMemory().remember(ID, 32, List.of(SHRINK), 256));

        // At 30, the other-recipe, empty, null and throwing answers are all skipped before
        // target-30 answers.
        assertEquals(Optional.of(right), resolve(player, ID, 30));
        assertEquals(List.of(SHRINK), resolve(player, ID, 32).orElseThrow().steps());
        // Nothing answers 33: the player's memory only has an entry for 32.
        assertEquals(Optional.empty(), resolve(player, ID, 33));
    }

    @Test
    void refusesBadRegistrationsAndHandsOutAFixedList() {
        assertThrows(IllegalArgumentException.class, () -> ForgeMemoryResolver.register(" ", 0, context -> Optional.empty()));
        assertThrows(IllegalArgumentException.class, () -> ForgeMemoryResolver.register("refused", 0, null));
        assertThrows(UnsupportedOperationException.class, () -> ForgeMemoryResolver.registrations().clear());
    }
}
