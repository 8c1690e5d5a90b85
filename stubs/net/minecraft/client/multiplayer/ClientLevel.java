// Stand-in for Minecraft's ClientLevel: the client's view of a dimension, sharing the integrated server's blocks and weather.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true, server() == null ? null : server().getLevel(dimension));
    }

    private static MinecraftServer server() {
        return Minecraft.m_91087_().getSingleplayerServer();
    }
}
