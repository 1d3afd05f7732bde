// Stand-in for Minecraft's ItemStack: an item with its data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;

@SuppressWarnings("unchecked")
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    /**
     * Empty means a null item only; Minecraft also counts air and a zero count.
     */
    public boolean isEmpty() { return item == null; }

    public Item getItem() { return item; }

    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }

    public <T> T remove(DataComponentType<T> type) { return (T) components.remove(type); }
}
