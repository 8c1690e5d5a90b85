package com.ellefen.mysticalorbs;

import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.init.ModCapabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once through the stand-in loader and starts single-player sessions for the tests.
 */
public final class TestHost {

    private TestHost() {}

    /** Loads the mod, once per JVM, as Forge does at start-up. */
    public static void load() {
        ModLoader.load(MysticalOrbs.class);
    }

    /**
     * A new integrated server whose overworld has a stone floor at y 63 around the origin, and a
     * player of this name joined, standing on it at (0.5, 64, 0.5).
     */
    public static ServerPlayer join(String name) {
        load();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.m_7731_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_(), 3);
            }
        }
        ServerPlayer player = new ServerPlayer(level, name);
        player.m_6034_(0.5, 64, 0.5);
        player.setOnGround(true);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Runs the player's server for this many ticks. */
    public static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.serverLevel().getServer().tickServer();
    }

    /** The player's orb state; fails when the capability is missing. */
    public static IOrbCapability cap(Player player) {
        return player.getCapability(ModCapabilities.ORB_CAPABILITY).resolve().orElseThrow();
    }
}
