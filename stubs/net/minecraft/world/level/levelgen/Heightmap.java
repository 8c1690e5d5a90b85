// Stand-in for Minecraft's Heightmap: the heightmap types and what each counts as opaque.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        OCEAN_FLOOR_WG(BlockState::m_280296_),
        MOTION_BLOCKING_NO_LEAVES(s -> s.m_280296_() || !s.getFluidState().m_76178_());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
