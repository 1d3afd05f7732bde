// Stand-in for Minecraft's client: holds the client player and level; no game, no renderer.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;

    public static Minecraft getInstance() { return INSTANCE; }
}
