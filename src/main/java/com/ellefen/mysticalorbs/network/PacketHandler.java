/*
 * Creates the mod's single network channel and registers its four message types. register must run
 * on both sides before any packet is sent, because message ids come from registration order.
 */
package com.ellefen.mysticalorbs.network;

import com.ellefen.mysticalorbs.MysticalOrbs;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    /**
     * Both acceptance predicates match only this exact string, so a peer reporting another version
     * is not accepted.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MysticalOrbs.MOD_ID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Incremented once per registration, giving ids 0 to 3 in the order below; reordering the
     * registrations changes the ids, so both sides must register in the same order.
     */
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++,
                SyncCapabilityPacket.class,
                SyncCapabilityPacket::encode,
                SyncCapabilityPacket::decode,
                SyncCapabilityPacket::handle);
        CHANNEL.registerMessage(nextId++,
                ScaleChangePacket.class,
                ScaleChangePacket::encode,
                ScaleChangePacket::decode,
                ScaleChangePacket::handle);
        CHANNEL.registerMessage(nextId++, AbilityPacket.class,
            AbilityPacket::encode,
            AbilityPacket::decode,
            AbilityPacket::handle);
        CHANNEL.registerMessage(nextId++, FlameModePacket.class,
            FlameModePacket::encode,
            FlameModePacket::decode,
            FlameModePacket::handle);
    }
}
