// Stand-in for Minecraft's LootContext: the queried table id and the random of a roll.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private ResourceLocation queriedLootTableId;
    private final RandomSource random;

    /**
     * Minecraft makes LootContext only through its Builder; this constructor has no counterpart.
     */
    public LootContext(ResourceLocation queriedLootTableId, RandomSource random) {
        this.queriedLootTableId = queriedLootTableId;
        this.random = random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public void setQueriedLootTableId(ResourceLocation queriedLootTableId) {
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource m_230907_() {
        return random;
    }
}
