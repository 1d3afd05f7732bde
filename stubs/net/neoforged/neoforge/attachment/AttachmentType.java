// Stand-in for NeoForge's AttachmentType: the default, save codec and sync codec of data kept on a holder.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public Codec<T> codec;
    public StreamCodec<RegistryFriendlyByteBuf, T> syncCodec;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>(defaultValue)); }

    public static final class Builder<T> {
        private final AttachmentType<T> type;

        private Builder(AttachmentType<T> type) { this.type = type; }

        public Builder<T> serialize(Codec<T> codec) {
            type.codec = codec;
            return this;
        }

        /**
         * Does nothing here; in NeoForge it keeps the attachment on a player's new entity after
         * death.
         */
        public Builder<T> copyOnDeath() { return this; }

        public Builder<T> sync(StreamCodec<RegistryFriendlyByteBuf, T> codec) {
            type.syncCodec = codec;
            return this;
        }

        public AttachmentType<T> build() { return type; }
    }
}
