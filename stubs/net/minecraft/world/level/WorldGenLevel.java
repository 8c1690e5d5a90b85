// Stand-in for Minecraft's WorldGenLevel: the level a structure piece writes into.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface WorldGenLevel extends ServerLevelAccessor {
    int m_5736_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);
}
