// Stand-in for Minecraft's WanderingTrader: a merchant that leaves when its despawn delay runs out.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    private int despawnDelay;

    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    public void m_35891_(int delay) {
        despawnDelay = delay;
    }

    public int getDespawnDelay() {
        return despawnDelay;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_() && despawnDelay > 0 && --despawnDelay == 0) m_146870_();
    }
}
