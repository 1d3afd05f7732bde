// Stand-in for Minecraft's Level: a world, with nothing in it that the mod reads.
package net.minecraft.world.level;

public class Level {
}
