package com.ellefen.mysticalorbs.network;

import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.client.hud.OrbHudRenderer;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client snapshot of the orb capability. The constructor copies each value, so later
 * changes to the source capability do not alter a built packet.
 */
public class SyncCapabilityPacket {

    /** The entity id that names the receiving player himself. */
    private static final int RECEIVER = -1;

    private final int entityId;
    private final OrbType activeOrb;
    private final int switchCooldown;
    private final int abilityCooldown;
    private final int secondaryCooldown;
    private final boolean flameMode;
    private final float storedScale;
    private final boolean showSwitchCooldown;

    /**
     * Leaves showSwitchCooldown false. This form never touches the client HUD flag; the HUD clears
     * it once the switch cooldown ends.
     */
    public SyncCapabilityPacket(IOrbCapability cap) {
        this(cap, false);
    }

    public SyncCapabilityPacket(IOrbCapability cap, boolean showSwitchCooldown) {
        this(RECEIVER, cap, showSwitchCooldown);
    }

    /** Describes the given player, for the clients of the players tracking him. */
    public SyncCapabilityPacket(Player player, IOrbCapability cap) {
        this(player.m_19879_(), cap, false);
    }

    private SyncCapabilityPacket(int entityId, IOrbCapability cap, boolean showSwitchCooldown) {
        this.entityId = entityId;
        this.activeOrb = cap.getActiveOrb();
        this.switchCooldown = cap.getSwitchCooldown();
        this.abilityCooldown = cap.getAbilityCooldown();
        this.secondaryCooldown = cap.getSecondaryCooldown();
        this.flameMode = cap.isFlameMode();
        this.storedScale = cap.getStoredScale();
        this.showSwitchCooldown = showSwitchCooldown;
    }

    /**
     * The write order here must match the read order in decode field for field. activeOrb comes
     * first, then three ints, a boolean, a float, a boolean and the entity id.
     */
    public static void encode(SyncCapabilityPacket pkt, FriendlyByteBuf buf) {
        buf.m_130068_(pkt.activeOrb);
        buf.writeInt(pkt.switchCooldown);
        buf.writeInt(pkt.abilityCooldown);
        buf.writeInt(pkt.secondaryCooldown);
        buf.writeBoolean(pkt.flameMode);
        buf.writeFloat(pkt.storedScale);
        buf.writeBoolean(pkt.showSwitchCooldown);
        buf.writeInt(pkt.entityId);
    }

    public static SyncCapabilityPacket decode(FriendlyByteBuf buf) {
        OrbType orb = buf.m_130066_(OrbType.class);
        int sw = buf.readInt();
        int ab = buf.readInt();
        int sec = buf.readInt();
        boolean flame = buf.readBoolean();
        float scale = buf.readFloat();
        boolean showSwCd = buf.readBoolean();
        int entityId = buf.readInt();
        // A read-only capability wraps the decoded values so the copying constructor can be
        // reused. Its setters and copyFrom do nothing.
        return new SyncCapabilityPacket(entityId, new IOrbCapability() {
            public OrbType getActiveOrb() { return orb; }
            public void setActiveOrb(OrbType o) {}
            public int getSwitchCooldown() { return sw; }
            public void setSwitchCooldown(int c) {}
            public int getAbilityCooldown() { return ab; }
            public void setAbilityCooldown(int c) {}
            public int getSecondaryCooldown() { return sec; }
            public void setSecondaryCooldown(int c) {}
            public boolean isFlameMode() { return flame; }
            public void setFlameMode(boolean f) {}
            public float getStoredScale() { return scale; }
            public void setStoredScale(float s) {}
            public void copyFrom(IOrbCapability o) {}
        }, showSwCd);
    }

    public static void handle(SyncCapabilityPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // Packets that arrive while there is no local player are dropped.
            if (mc.f_91074_ == null) return;
            Entity entity = pkt.entityId == RECEIVER ? mc.f_91074_ : mc.f_91073_.m_6815_(pkt.entityId);
            // A player this client holds no copy of is not tracked here, so his state is dropped.
            if (entity == null) return;
            entity.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
                cap.setActiveOrb(pkt.activeOrb);
                cap.setSwitchCooldown(pkt.switchCooldown);
                cap.setAbilityCooldown(pkt.abilityCooldown);
                cap.setSecondaryCooldown(pkt.secondaryCooldown);
                cap.setFlameMode(pkt.flameMode);
                cap.setStoredScale(pkt.storedScale);
            });
            // Set for the local player even when he has no orb capability; only the HUD clears it.
            if (pkt.showSwitchCooldown && entity == mc.f_91074_) OrbHudRenderer.showSwitchCooldown = true;
        });
        ctx.get().setPacketHandled(true);
    }
}
