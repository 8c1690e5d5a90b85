package com.ellefen.mysticalorbs.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The sponge slab that marks the Bikini Bottom structure.
 */
public class SpongeSlab extends SlabBlock {

    public SpongeSlab(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
