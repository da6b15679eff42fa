// Stand-in for Minecraft/Forge: a message channel between the logical server and the single client.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * Keeps one encoder, decoder and handler per message class; there is no network, so each message
 * is delivered inside the send call itself.
 */
public class SimpleChannel {

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * Messages are told apart by their class here, so the id is not needed.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type);
    }

    public boolean isRegistered(Class<?> type) {
        return messages.containsKey(type);
    }

    /**
     * Server to client: delivered if the target reaches this game's client.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.reachesClient()) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /**
     * Client to server: the sender is the server player with the client player's UUID.
     */
    public <M> void sendToServer(M message) {
        ServerPlayerEntity sender = ServerLifecycleHooks.getCurrentServer().func_184103_al()
                .func_177451_a(Minecraft.func_71410_x().field_71439_g.func_110124_au());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /**
     * Encodes the message, decodes a new one from the bytes and hands that to the handler, as a
     * real connection would.
     */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayerEntity sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        registered.encoder.accept(message, buffer);
        M received = registered.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The handler runs at once on the sending thread and returns before the send call does;
        // Forge runs it later on the receiving side's network thread.
        registered.consumer.accept(received, () -> context);
    }

    private static final class Message<M> {
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        Message(BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private BiConsumer<M, PacketBuffer> encoder;
        private Function<PacketBuffer, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type) {
            this.channel = channel;
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, PacketBuffer> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<PacketBuffer, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(type, new Message<>(encoder, decoder, consumer));
        }
    }
}
