// Stand-in for TFC's anvil menu.
package net.dries007.tfc.common.container;

import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AnvilContainer extends AbstractContainerMenu {
    private final AnvilBlockEntity anvil;

    public AnvilContainer(AnvilBlockEntity anvil) { this.anvil = anvil; }

    /** BlockEntity, not AnvilBlockEntity: Java 17 rejects the mod's pattern match on a type that can't fail. */
    public BlockEntity getBlockEntity() { return anvil; }
}
