// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use, registered under their minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().noCollission().air()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    /**
     * A plain block with one fixed fluid state, unlike Minecraft's liquid blocks, which carry a
     * level.
     */
    public static final Block WATER = register("water", filled(FluidState.WATER, 100.0F));
    public static final Block LAVA = register("lava", filled(FluidState.LAVA, 100.0F));
    public static final Block SAND = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50037_ = register("seagrass", filled(FluidState.WATER, 0));
    /**
     * Only creates a block entity; Minecraft's chest also opens on use and joins into double
     * chests.
     */
    public static final Block f_50087_ = register("chest", new Block(Properties.m_284310_().m_60978_(2.5F)) {
        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new ChestBlockEntity(pos, state);
        }
    });
    public static final Block CHEST = f_50087_;
    public static final Block f_50575_ = register("kelp", filled(FluidState.WATER, 0));
    public static final Block f_50576_ = register("kelp_plant", filled(FluidState.WATER, 0));

    private static Block filled(FluidState fluid, float strength) {
        return new Block(Properties.m_284310_().noCollission().m_60978_(strength)) {
            @Override
            public FluidState getFluidState(BlockState state) {
                return fluid;
            }
        };
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
