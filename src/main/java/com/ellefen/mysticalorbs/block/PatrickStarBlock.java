package com.ellefen.mysticalorbs.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The Patrick Star block placed beside the sponge slab in the Bikini Bottom structure.
 */
public class PatrickStarBlock extends Block {

    public PatrickStarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
