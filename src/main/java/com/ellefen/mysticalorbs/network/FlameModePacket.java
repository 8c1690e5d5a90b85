/*
 * Client request with no payload that toggles Cinders flame mode on the server. handle queues the
 * work, which flips isFlameMode only while the active orb is CINDERS, tells the player the new
 * state in chat, and syncs the capability back to them.
 */
package com.ellefen.mysticalorbs.network;

import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class FlameModePacket {

    /**
     * Nothing is written, so decode builds a fresh instance from an empty body.
     */
    public static void encode(FlameModePacket pkt, FriendlyByteBuf buf) {}

    public static FlameModePacket decode(FriendlyByteBuf buf) {
        return new FlameModePacket();
    }

    public static void handle(FlameModePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
                // With any other orb, nothing changes and no sync is sent.
                if (cap.getActiveOrb() != OrbType.CINDERS) return;
                boolean newMode = !cap.isFlameMode();
                cap.setFlameMode(newMode);
                // A red prefix followed by the new state, in gold for on and gray for off.
                player.m_213846_(
                    Component.m_237113_("[Orb of Cinders] ")
                        .m_130940_(ChatFormatting.RED)
                        .m_7220_(Component.m_237113_(newMode ? "Flame Mode ON" : "Flame Mode OFF")
                        .m_130940_(newMode
                            ? ChatFormatting.GOLD
                            : ChatFormatting.GRAY))
                );
                PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncCapabilityPacket(cap)
                );
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
