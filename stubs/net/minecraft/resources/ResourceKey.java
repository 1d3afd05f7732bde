// Stand-in for Minecraft's ResourceKey: a plain key naming a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
