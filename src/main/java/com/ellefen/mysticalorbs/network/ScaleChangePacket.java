/*
 * Carries a single grow-or-shrink flag from a client and, on the receiving side, resizes the
 * sending player according to the orb that player's capability marks as active. The handler queues
 * its work, reads the sender and the capability, and calls the matching PehkuiHelper step. It then
 * plays that step's particle and sound effect at the player and sends a SyncCapabilityPacket back
 * to that same player. The effects read the scale after the step has been applied, so they reflect
 * the new size.
 */
package com.ellefen.mysticalorbs.network;

import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.util.PehkuiHelper;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ScaleChangePacket {

    /**
     * True selects the grow step and false the shrink step; it is the only data the packet
     * carries.
     */
    private final boolean grow;

    public ScaleChangePacket(boolean grow) {
        this.grow = grow;
    }

    /**
     * Writes exactly one boolean, so decode must read one boolean and nothing else.
     */
    public static void encode(ScaleChangePacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.grow);
    }

    public static ScaleChangePacket decode(FriendlyByteBuf buf) {
        return new ScaleChangePacket(buf.readBoolean());
    }

    public static void handle(ScaleChangePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no player to resize, so nothing changes and no sync is
            // sent.
            if (player == null) return;

            player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
                OrbType orb = cap.getActiveOrb();

                // Only RELATIVITY and TITAN change scale. Any other orb matches no case and falls
                // through to the sync below, so the client still receives its current state.
                switch (orb) {
                    case RELATIVITY -> {
                        if (pkt.grow) {
                            PehkuiHelper.growRelativity(player);
                            spawnRelativityGrowEffect(player);
                        } else {
                            PehkuiHelper.shrinkRelativity(player);
                            spawnRelativityShrinkEffect(player);
                        }
                    }
                    case TITAN -> {
                        if (pkt.grow) {
                            PehkuiHelper.growTitan(player);
                            spawnTitanGrowEffect(player);
                        } else {
                            PehkuiHelper.shrinkTitan(player);
                            spawnTitanShrinkEffect(player);
                        }
                    }
                }

                // Sync capability back to client
                PacketHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SyncCapabilityPacket(cap)
                );
            });
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

    // ── Particle effects ──────────────────────────────────────────────────────

    private static void spawnRelativityGrowEffect(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        // Read after growRelativity has run, so both the particles and the pitch use the new size.
        float scale = PehkuiHelper.getScale(player);
        sl.m_8767_(
                ParticleTypes.f_123789_,
                player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                4, 0.2, 0.3, 0.2, 0.05
        );
        // Pitch rises as you grow
        float pitch = 0.6f + scale * 0.8f;
        // Example: scale 0.5 gives pitch 0.6 + 0.4 = 1.0. At scale 1.0, the relativity maximum, it
        // is 1.4, under the 2.0 cap.
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11852_, SoundSource.PLAYERS, 0.3f, Math.min(pitch, 2.0f));
    }

    private static void spawnRelativityShrinkEffect(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        float scale = PehkuiHelper.getScale(player);
        sl.m_8767_(
                ParticleTypes.f_123760_,
                player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                4, 0.2, 0.3, 0.2, 0.06
        );
        // Sound gets higher as you shrink
        float pitch = 0.5f + (1.0f - scale) * 1.5f;
        // Example: scale 0.05, the relativity minimum, gives 0.5 + 0.95 × 1.5 = 1.925, and scale
        // 1.0 gives 0.5.
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11852_, SoundSource.PLAYERS, 0.3f, Math.min(pitch, 2.0f));
    }

    private static void spawnTitanGrowEffect(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        float scale = PehkuiHelper.getScale(player);
        // Horizontal spread is 0.3 × scale, so at titan scale 5 it is 1.5 on each horizontal axis.
        sl.m_8767_(
                ParticleTypes.f_123777_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                3, 0.3 * scale, 0.1, 0.3 * scale, 0.02
        );
        // Sound gets louder and deeper as the scale increases
        float pitch = Math.max(0.3f, 1.0f - scale * 0.08f);
        // Example: scale 2 gives pitch 1.0 − 0.16 = 0.84 and volume 0.4. At scale 5, the titan
        // maximum, pitch is 0.6, and the volume stays at its 0.8 cap from scale 4 up.
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12010_, SoundSource.PLAYERS, Math.min(scale * 0.2f, 0.8f), pitch);
    }

    private static void spawnTitanShrinkEffect(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;
        float scale = PehkuiHelper.getScale(player);
        // The particle origin rises by 0.3 × scale, so larger players see particles start higher.
        sl.m_8767_(
                ParticleTypes.f_123759_,
                player.m_20185_(), player.m_20186_() + scale * 0.3, player.m_20189_(),
                3, 0.2 * scale, 0.2, 0.2 * scale, 0.03
        );
        // Scale 1 gives 0.5 and scale 5 gives 0.9; the 1.5 cap would only bite at scale 11.
        float pitch = 0.4f + scale * 0.1f;
        sl.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12059_, SoundSource.PLAYERS, 0.4f, Math.min(pitch, 1.5f));
    }
}
