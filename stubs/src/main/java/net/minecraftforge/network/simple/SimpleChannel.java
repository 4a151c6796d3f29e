// Stand-in for Forge 47's SimpleChannel, which cannot be had here. A message is encoded into a
// FriendlyByteBuf behind its index, then decoded by the index on the other side of the
// single-player connection and handed to its handler there; a message that arrives against its
// registered direction is dropped.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                              Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final boolean connected;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name, boolean connected) {
        this.name = name;
        this.connected = connected;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(index, encoder, decoder, handler, direction);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /** Reaches the client only when the target is the player that the client is connected as. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.connection == target.target().get()) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    public <M> void sendToServer(M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null) deliver(message, NetworkDirection.PLAY_TO_SERVER, client.connection);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        // A channel whose version was not accepted drops every message silently; in Forge, a
        // version mismatch stops the connection instead.
        if (!connected) return;
        // The message is encoded, decoded and handled at once on the calling thread, so the
        // handler runs before send or sendToServer returns; Forge hands it to the other side's
        // network thread.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        buf.writeByte(sent.index());
        sent.encoder().accept(message, buf);

        Message<Object> received = (Message<Object>) byIndex.get((int) buf.readByte());
        if (received.direction().isPresent() && received.direction().get() != direction) {
            System.out.println("[network] " + name + " dropped a message sent " + direction);
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
