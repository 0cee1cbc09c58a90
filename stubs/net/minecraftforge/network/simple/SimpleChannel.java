// Stand-in for Forge's SimpleChannel: only what this mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;

/** A message channel in one JVM: a message is encoded to bytes, decoded and handled on the server side. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    /** Sends a message from this JVM's client to the server: encoded, decoded and handled with the client's server player as sender. */
    public <M> void sendToServer(M message) {
        Message<?> registered = byType.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        if (registered.direction != NetworkDirection.PLAY_TO_SERVER) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " cannot go to the server");
        }
        // Both ends of the one-JVM connection run this code, so each side's check sees the other's version.
        if (!serverAcceptedVersions.test(protocolVersion) || !clientAcceptedVersions.test(protocolVersion)) {
            // Forge checks protocol versions once, during the connection handshake, and does not
            // refuse single messages; this stub checks on every send.
            throw new IllegalStateException("Channel " + name + " refuses protocol version " + protocolVersion);
        }
        ServerPlayer sender = NetworkRegistry.clientPlayer();
        if (sender == null) throw new IllegalStateException("No client connected to the server");
        // Forge writes the message's index ahead of its fields and sends the bytes over the
        // connection to be decoded and handled on the server; this stub writes no index, decodes
        // the same buffer at once and runs the handler before sendToServer returns.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        encodeAndDeliver(registered, message, buf, new NetworkEvent.Context(sender));
    }

    @SuppressWarnings("unchecked")
    private static <M> void encodeAndDeliver(Message<M> registered, Object message, FriendlyByteBuf buf, NetworkEvent.Context context) {
        registered.encoder.accept((M) message, buf);
        M decoded = registered.decoder.apply(buf);
        registered.consumer.accept(decoded, () -> context);
    }

    private record Message<M>(NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs on the main thread; the packet counts as handled afterwards. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (message, context) -> {
                context.get().enqueueWork(() -> handler.accept(message, context));
                context.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) throw new IllegalStateException("Message " + type.getName() + " is incomplete");
            if (byId.containsKey(id)) throw new IllegalStateException("Message id " + id + " already used on " + name);
            Message<M> message = new Message<>(direction, encoder, decoder, consumer);
            byId.put(id, message);
            byType.put(type, message);
        }
    }
}
