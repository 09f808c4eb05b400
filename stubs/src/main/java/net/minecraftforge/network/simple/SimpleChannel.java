// Stand-in for Forge's SimpleChannel: a sent message is encoded, decoded and handled in this same process, and recorded.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Sent(PacketDistributor.PacketTarget target, Object message) {}
    private record Message<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    public final ResourceLocation name;
    // Every message sent, in order, with its target (the message as the receiver decoded it).
    public final List<Sent> sent = new ArrayList<>();
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts, serverAccepts;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name; this.version = version; this.clientAccepts = clientAccepts; this.serverAccepts = serverAccepts;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id, direction); }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        NetworkDirection direction = target.distributor().direction;
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        if (m.direction != direction) throw new IllegalStateException("Message " + message.getClass().getName() + " cannot go " + direction);
        String v = version.get();
        // The version is tested against both predicates on every send, and a refusal throws. In
        // Forge these predicates are checked only when a connection is negotiated, not for each
        // message.
        if (!clientAccepts.test(v) || !serverAccepts.test(v)) throw new IllegalStateException("Channel " + name + " refuses its own version " + v);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        M decoded = m.decoder.apply(buf);
        sent.add(new Sent(target, decoded));
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        m.consumer.accept(decoded, () -> context);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) { this.type = type; this.id = id; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> { ctx.get().enqueueWork(() -> handler.accept(msg, ctx)); ctx.get().setPacketHandled(true); };
            return this;
        }
        public void add() {
            if (encoder == null || decoder == null || consumer == null) throw new IllegalStateException("Message " + type.getName() + " lacks an encoder, decoder or consumer");
            if (messages.values().stream().anyMatch(m -> m.id == id)) throw new IllegalStateException("Message id " + id + " is taken on channel " + name);
            messages.put(type, new Message<>(id, direction, encoder, decoder, consumer));
        }
    }
}
