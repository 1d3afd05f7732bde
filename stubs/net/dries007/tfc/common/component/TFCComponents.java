// Stand-in for TFC's TFCComponents: the data component a piece's forging is kept under.
package net.dries007.tfc.common.component;

import java.util.function.Supplier;
import net.dries007.tfc.common.component.forge.ForgingComponent;
import net.minecraft.core.component.DataComponentType;

public final class TFCComponents {
    private static final DataComponentType<ForgingComponent> FORGING_TYPE = DataComponentType.<ForgingComponent>builder().build();
    public static final Supplier<DataComponentType<ForgingComponent>> FORGING = () -> FORGING_TYPE;

    private TFCComponents() {}
}
