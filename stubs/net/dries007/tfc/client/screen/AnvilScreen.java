// Stand-in for TFC's anvil screen.
package net.dries007.tfc.client.screen;

import net.dries007.tfc.common.container.AnvilContainer;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class AnvilScreen extends AbstractContainerScreen<AnvilContainer> {
    /**
     * Takes only the menu; TFC's constructor also takes the player inventory and a title.
     */
    public AnvilScreen(AnvilContainer menu) { super(menu); }
}
