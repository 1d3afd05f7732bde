// Stand-in for Minecraft's Item: the kind of an ItemStack.
package net.minecraft.world.item;

public class Item {
}
