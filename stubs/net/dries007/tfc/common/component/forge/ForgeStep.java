// Stand-in for TFC's ForgeStep: the eight anvil steps, their work and their button positions.
package net.dries007.tfc.common.component.forge;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public enum ForgeStep {
    HIT_LIGHT(-3, 53, 50),
    HIT_MEDIUM(-6, 71, 50),
    HIT_HARD(-9, 53, 68),
    DRAW(-15, 71, 68),
    PUNCH(2, 89, 50),
    BEND(7, 107, 50),
    UPSET(13, 89, 68),
    SHRINK(16, 107, 68);

    public static final Codec<ForgeStep> CODEC = Codec.STRING.xmap(
            name -> valueOf(name.toUpperCase(Locale.ROOT)), step -> step.name().toLowerCase(Locale.ROOT));
    public static final StreamCodec<RegistryFriendlyByteBuf, ForgeStep> STREAM_CODEC = StreamCodec.of(
            (buf, step) -> buf.writeVarInt(step.ordinal()), buf -> values()[buf.readVarInt()]);

    private final int step;
    private final int buttonX;
    private final int buttonY;

    ForgeStep(int step, int buttonX, int buttonY) {
        this.step = step;
        this.buttonX = buttonX;
        this.buttonY = buttonY;
    }

    public int step() { return step; }

    public int buttonX() { return buttonX; }

    public int buttonY() { return buttonY; }
}
