// Stand-in for Minecraft's ChunkGenerator: sea level and surface heights read from a level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkGenerator {
    private final int seaLevel;
    private final WorldGenLevel level;

    public ChunkGenerator(int seaLevel, WorldGenLevel level) {
        this.seaLevel = seaLevel;
        this.level = level;
    }

    public int m_6337_() {
        return seaLevel;
    }

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor) {
        // Minecraft computes this from terrain noise before any blocks exist.
        return level.m_5452_(type, new BlockPos(x, heightAccessor.m_141937_(), z)).m_123342_() - 1;
    }
}
