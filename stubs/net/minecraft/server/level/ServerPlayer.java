// Stand-in for Minecraft's ServerPlayer: the server side of a connected player.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(EntityType.PLAYER, level, name);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    /**
     * Keeps the position and posts no cancellable travel event first, unlike Forge's
     * changeDimension.
     */
    public ServerPlayer changeDimension(ServerLevel destination) {
        ServerLevel from = serverLevel();
        from.getAllEntities().remove(this);
        setLevel(destination);
        destination.m_7967_(this);
        destination.getServer().getPlayerList().sendLevelInfo(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), destination.m_46472_()));
        return this;
    }
}
