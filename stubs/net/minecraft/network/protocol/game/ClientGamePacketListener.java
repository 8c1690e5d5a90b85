// Stand-in for Minecraft's ClientGamePacketListener: the client's game packet handler.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
