/*
 * Round-trips the memory and attempt records through their save Codec and their network
 * StreamCodec, and checks the limits kept by remember. It needs no loaded mod, so it does not
 * extend LoadedModTest.
 */
package com.brararen.tfcforgememory;

import static net.dries007.tfc.common.component.forge.ForgeStep.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.data.ForgeAttempt;
import com.brararen.tfcforgememory.data.ForgeMemory;
import com.brararen.tfcforgememory.data.ForgeMemoryEntry;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class SaveAndSyncFormatsTest {
    static final ResourceLocation ID = ResourceLocation.parse("test:formats/sheet");

    static <T> T throughStream(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, value);
        // Decodes from the same buffer, reading back what encode just wrote.
        return codec.decode(buf);
    }

    @Test
    void memoryAndAttemptsComeBackEqual() {
        ForgeMemory memory = new ForgeMemory().remember(ID, 21, List.of(UPSET, PUNCH), 256)
                .remember(ResourceLocation.parse("test:formats/rod"), 7, List.of(), 256);
        assertEquals(memory.entries(), ForgeMemory.CODEC.decode(ForgeMemory.CODEC.encode(memory)).entries());
        assertEquals(memory.entries(), throughStream(ForgeMemory.STREAM_CODEC, memory).entries());
        // The two attempts cover both sides of each optional part: a UUID with false, and an empty
        // Optional with true and no steps.
        for (ForgeAttempt attempt : List.of(new ForgeAttempt(ID, 21, List.of(SHRINK, DRAW), Optional.of(UUID.randomUUID()), false),
                new ForgeAttempt(ID, 21, List.of(), Optional.empty(), true))) {
            assertEquals(attempt, ForgeAttempt.CODEC.decode(ForgeAttempt.CODEC.encode(attempt)));
            assertEquals(attempt, throughStream(ForgeAttempt.STREAM_CODEC, attempt));
        }
    }

    @Test
    void rememberKeepsMaxStepsAndOneEntryPerRecipeAndTarget() {
        // A limit of 2 cuts UPSET, PUNCH, PUNCH down to UPSET, PUNCH.
        ForgeMemory memory = new ForgeMemory().remember(ID, 21, List.of(UPSET, PUNCH, PUNCH), 2);
        assertEquals(List.of(UPSET, PUNCH), memory.find(ID, 21).steps());
        memory = memory.remember(ID, 22, List.of(BEND), 2).remember(ID, 21, List.of(DRAW), 2);
        // Trace: 21, then 22, then 21 again. The new 21 entry replaces the old one and goes after
        // 22, so two entries remain.
        assertEquals(List.of(new ForgeMemoryEntry(ID, 22, List.of(BEND)), new ForgeMemoryEntry(ID, 21, List.of(DRAW))), memory.entries());
    }
}
