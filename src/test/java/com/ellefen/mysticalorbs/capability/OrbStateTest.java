/*
 * Round-trips the six-value orb state through every path that moves it. These paths are a player
 * save and load, login on a new server, respawn, dimension change, and a sync packet's bytes. Each
 * step is compared with one string. fill sets the values and state prints them in the same order
 * as STATE, so a single equality checks all six. The client player's copy is read after each
 * server step to see that a sync reached it. A hand-edited saved tag shows how an unknown orb name
 * is read back.
 */
package com.ellefen.mysticalorbs.capability;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.client.hud.OrbHudRenderer;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.network.SyncCapabilityPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;

class OrbStateTest {

    /**
     * The order is active orb, switch cooldown, ability cooldown, secondary cooldown, flame mode
     * and stored scale. The float 2.5f prints as "2.5".
     */
    private static final String STATE = "HUNT 40 30 20 true 2.5";

    /** Saved state comes back on load and login, survives death and dimension change, and each time reaches the client; an unknown orb loads as NONE. */
    @Test
    void stateSurvivesSaveLoadDeathAndDimensionAndReachesClient() {
        ServerPlayer first = TestHost.join("OrbKeeper");
        fill(TestHost.cap(first));
        // The tag saved here is loaded on a separate new server by a player with the same name,
        // and it is edited again further down.
        CompoundTag saved = first.saveWithoutId(new CompoundTag());

        MinecraftServer server = new MinecraftServer();
        ServerPlayer loaded = new ServerPlayer(server.overworld(), "OrbKeeper");
        loaded.load(saved);
        server.getPlayerList().placeNewPlayer(loaded);
        assertEquals(STATE, state(loaded));
        // The client copy matches only after placeNewPlayer, so login must send the state.
        assertEquals(STATE, state(Minecraft.m_91087_().f_91074_));

        // respawn returns a new player object, and the old one must lose its capability
        // afterwards.
        ServerPlayer respawned = server.getPlayerList().respawn(loaded, false);
        assertEquals(STATE, state(respawned));
        assertEquals(STATE, state(Minecraft.m_91087_().f_91074_));
        assertFalse(loaded.getCapability(ModCapabilities.ORB_CAPABILITY).isPresent());

        respawned.changeDimension(server.getLevel(Level.f_46429_));
        assertEquals(STATE, state(Minecraft.m_91087_().f_91074_));

        // Only activeOrb is replaced, by a name no orb has. The other five values must still load
        // unchanged, while the orb falls back to NONE.
        saved.getCompound("ForgeCaps").getCompound("mysticalorbs:orb_capability").m_128359_("activeOrb", "PHOENIX");
        ServerPlayer old = new ServerPlayer(server.overworld(), "OrbKeeperOld");
        old.load(saved);
        assertEquals("NONE 40 30 20 true 2.5", state(old));
    }

    /** A sync packet read back from its bytes fills all six values of the client copy and sets the HUD's switch-cooldown flag. */
    @Test
    void syncPacketCarriesAllValuesThroughItsBytes() {
        ServerPlayer player = TestHost.join("OrbPacket");
        fill(TestHost.cap(player));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        SyncCapabilityPacket.encode(new SyncCapabilityPacket(TestHost.cap(player), true), buf);
        // The static HUD flag is saved and put back so that other tests see its original value.
        boolean before = OrbHudRenderer.showSwitchCooldown;
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        // Decodes from the same buffer the encode wrote, so every field must be read back in the
        // order it was written.
        SyncCapabilityPacket.handle(SyncCapabilityPacket.decode(buf), () -> context);
        boolean shown = OrbHudRenderer.showSwitchCooldown;
        OrbHudRenderer.showSwitchCooldown = before;
        assertEquals(STATE, state(Minecraft.m_91087_().f_91074_));
        assertTrue(shown);
    }

    private static void fill(IOrbCapability cap) {
        cap.setActiveOrb(OrbType.HUNT);
        cap.setSwitchCooldown(40);
        cap.setAbilityCooldown(30);
        cap.setSecondaryCooldown(20);
        cap.setFlameMode(true);
        cap.setStoredScale(2.5f);
    }

    /**
     * TestHost.cap throws when the capability is missing, so a missing capability fails the
     * assertion instead of printing a null.
     */
    private static String state(Player player) {
        IOrbCapability c = TestHost.cap(player);
        return c.getActiveOrb() + " " + c.getSwitchCooldown() + " " + c.getAbilityCooldown() + " " + c.getSecondaryCooldown()
                + " " + c.isFlameMode() + " " + c.getStoredScale();
    }
}
