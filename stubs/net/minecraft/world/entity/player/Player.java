// Stand-in for Minecraft's Player with NeoForge's data attachments (getData, setData, syncData).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.attachment.AttachmentType;

@SuppressWarnings("unchecked")
public class Player {
    private final GameProfile profile;
    private final Map<AttachmentType<?>, Object> data = new HashMap<>();

    public Player(GameProfile profile) { this.profile = profile; }

    public UUID getUUID() { return profile.getId(); }

    public GameProfile getGameProfile() { return profile; }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) data.computeIfAbsent(type.get(), t -> t.defaultValue.get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { data.put(type.get(), value); }

    /** Sends the value to the client's player with the same UUID, through the type's sync codec. */
    public <T> void syncData(Supplier<AttachmentType<T>> type) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec = type.get().syncCodec;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, getData(type));
        // Unlike NeoForge, which sends a packet, the value is decoded straight into the in-process
        // client player, and only when that player's UUID matches.
        Player client = Minecraft.getInstance().player;
        if (client != null && client != this && client.getUUID().equals(getUUID())) {
            client.setData(type, codec.decode(buf));
        }
    }
}
