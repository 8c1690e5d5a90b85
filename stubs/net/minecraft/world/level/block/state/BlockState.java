// Stand-in for Minecraft's BlockState: a block's (single, default) state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

/**
 * One state per block with no property values, unlike Minecraft, where each block has a state for
 * every property combination.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block b) {
        return block == b;
    }

    public FluidState getFluidState() {
        return block.getFluidState(this);
    }

    public boolean m_60795_() {
        return block.properties.isAir;
    }

    public boolean m_280296_() {
        return block.properties.hasCollision;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties.destroyTime;
    }

    public SoundType getSoundType() {
        return block.properties.soundType;
    }

    public MapColor getMapColor() {
        return block.properties.mapColor;
    }

    public boolean canOcclude() {
        return block.properties.canOcclude;
    }

    public boolean requiresCorrectToolForDrops() {
        return block.properties.requiresCorrectToolForDrops;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
