// Stand-in for Minecraft's PlayerList: joins, respawns and the client copy of each player, with Forge's player and tracking events.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().m_7967_(player);
        sendLevelInfo(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Replaces the client's level and local player and starts tracking between players in the same
     * level, unlike Minecraft, where this only sends world border, time and spawn data to the
     * client.
     */
    public void sendLevelInfo(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        mc.setSingleplayerServer(server);
        mc.f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.getScoreboardName());
        mc.f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // Each other player in the level gets a client copy, and tracking starts both ways.
        for (ServerPlayer other : players) {
            if (other == player || other.m_9236_() != player.m_9236_()) continue;
            RemotePlayer copy = new RemotePlayer(mc.f_91073_, other.getScoreboardName());
            copy.setId(other.m_19879_());
            mc.f_91073_.m_7967_(copy);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(other, player));
        }
    }

    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_146870_();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level, old.getScoreboardName());
        // Always respawns in the overworld on the highest block above 0,0, unlike Minecraft, which
        // uses the player's respawn point or the level's spawn.
        BlockPos spawn = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(0, 0, 0));
        player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        players.add(player);
        level.m_7967_(player);
        sendLevelInfo(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }

    @Nullable
    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players) if (player.m_20148_().equals(id)) return player;
        return null;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }
}
