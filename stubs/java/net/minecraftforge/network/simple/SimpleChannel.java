// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Sending encodes the message with its index, then each receiver decodes and handles its own copy. */
public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public <M> IndexedMessageCodec.MessageHandler<M> registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Codec<M> codec = new Codec<>(index, encoder, decoder, handler);
        byType.put(type, codec);
        byIndex.put(index, codec);
        return new IndexedMessageCodec.MessageHandler<>();
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass());
        }
        // Each target player makes the handler run at once in this JVM, while Forge sends packets
        // to clients that handle them later.
        for (ServerPlayer ignored : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            buf.m_130130_(codec.index());
            codec.encoder().accept(message, buf);
            receive(buf);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buf) {
        Codec<M> codec = (Codec<M>) byIndex.get(buf.m_130242_());
        // This context lacks Forge's getSender and getDirection.
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(codec.decoder().apply(buf), () -> context);
    }
}
