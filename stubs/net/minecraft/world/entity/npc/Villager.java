// Stand-in for Minecraft's Villager: a merchant with a profession and level.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    /**
     * A plain field; Minecraft keeps this in synched entity data.
     */
    private VillagerData villagerData = new VillagerData(VillagerProfession.f_35585_, 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData m_7141_() {
        return villagerData;
    }

    public void m_34375_(VillagerData data) {
        if (data.m_35571_() != villagerData.m_35571_()) offers = null;
        villagerData = data;
    }
}
