/*
 * Checks that constructing the mod registered both config specs and the entries of both registers.
 * It also checks that the packaged mod metadata and mixin config are in place.
 */
package com.brararen.tfcforgememory;

import static org.junit.jupiter.api.Assertions.*;

import com.brararen.tfcforgememory.config.ForgeMemoryConfig;
import com.brararen.tfcforgememory.registry.ModAttachments;
import com.brararen.tfcforgememory.registry.ModDataComponents;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class TFCForgeMemoryTest extends LoadedModTest {
    @Test
    void constructorRegistersBothConfigsAndBothRegisters() {
        // assertSame requires the exact spec objects to be registered, not equal copies.
        assertSame(ForgeMemoryConfig.COMMON_SPEC, CONTAINER.configs.get(ModConfig.Type.COMMON));
        assertSame(ForgeMemoryConfig.CLIENT_SPEC, CONTAINER.configs.get(ModConfig.Type.CLIENT));
        assertNotNull(ModDataComponents.FORGE_ATTEMPT.get());
        assertNotNull(ModAttachments.FORGE_MEMORY.get());
    }

    @Test
    void metadataNamesTheModAndItsMixins() throws IOException {
        String toml = resource("META-INF/neoforge.mods.toml");
        String mixins = resource("tfcforgememory.mixins.json");
        assertTrue(toml.contains("modId = \"" + TFCForgeMemory.MOD_ID + "\""));
        assertTrue(toml.contains("config = \"tfcforgememory.mixins.json\""));
        // A leftover placeholder would mean the resources were not run through the build's
        // property expansion.
        assertFalse(toml.contains("${"), "version filled in by the build");
        assertTrue(mixins.contains("\"AnvilBlockEntityMixin\"") && mixins.contains("\"ForgingComponentAccessor\""));
    }

    private static String resource(String name) throws IOException {
        // getResourceAsStream gives null for a missing file, so that case fails with a
        // NullPointerException.
        return new String(TFCForgeMemory.class.getClassLoader().getResourceAsStream(name).readAllBytes(), StandardCharsets.UTF_8);
    }
}
