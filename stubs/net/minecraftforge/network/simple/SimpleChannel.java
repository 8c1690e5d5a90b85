// Stand-in for Forge's SimpleChannel: registered messages, delivered at once between the integrated server and client.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, Message<?>> messages = new TreeMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (messages.putIfAbsent(index, new Message<>(index, messageType, encoder, decoder, messageConsumer)) != null)
            throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
    }

    public List<Class<?>> getMessageTypes() {
        return messages.values().stream().<Class<?>>map(Message::type).toList();
    }

    /** PLAYER reaches the client of that player; TRACKING_ENTITY the client whose player is in the entity's level. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        Entity entity = (Entity) target.getTarget();
        // Forge instead reaches players whose tracking range includes the entity, not every player
        // in its level.
        boolean reaches = target.getDistributor() == PacketDistributor.TRACKING_ENTITY
                ? entity.m_9236_().getAllEntities().stream().anyMatch(e -> e != entity && e.m_20148_().equals(mc.f_91074_.m_20148_()))
                : mc.f_91074_.m_20148_().equals(entity.m_20148_());
        // Only the local client can receive; Forge would send over each target player's
        // connection.
        if (reaches) deliver(message, null);
    }

    public <MSG> void sendToServer(MSG message) {
        Minecraft mc = Minecraft.m_91087_();
        deliver(message, mc.getSingleplayerServer().getPlayerList().getPlayer(mc.f_91074_.m_20148_()));
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object message, ServerPlayer sender) {
        Message<Object> sent = (Message<Object>) messages.values().stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(sent.index());
        sent.encoder().accept(message, buf);
        Message<Object> received = (Message<Object>) messages.get(buf.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
