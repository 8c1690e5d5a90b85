/*
 * Declares three blocks, and a block item for each, through two deferred registers keyed by the
 * mod id. Every block and item is built inside a supplier, so nothing is constructed until Forge
 * fires the registry events for blocks and items, after these registers are attached to the mod
 * event bus.
 */
package com.ellefen.mysticalorbs.init;

import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.block.MysteriousTableBlock;
import com.ellefen.mysticalorbs.block.PatrickStarBlock;
import com.ellefen.mysticalorbs.block.SpongeSlab;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MysticalOrbs.MOD_ID);
    /**
     * Block items go in their own item register, apart from ModItems.ITEMS. Forge allows several
     * registers for one registry, but each name must be unique across all of them under the same
     * mod id.
     */
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MysticalOrbs.MOD_ID);

    public static final RegistryObject<Block> MYSTERIOUS_TABLE = BLOCKS.register("mysterious_table", () -> new MysteriousTableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56742_).m_60999_()));
    /**
     * Calling MYSTERIOUS_TABLE.get() inside the supplier works because Forge fills the block
     * registry before the item registry; called eagerly during class loading it would throw, since
     * the block is not yet registered. Reusing the name "mysterious_table" is allowed because it
     * sits in a different registry.
     */
    public static final RegistryObject<Item> MYSTERIOUS_TABLE_ITEM = BLOCK_ITEMS.register("mysterious_table", () -> new BlockItem(MYSTERIOUS_TABLE.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    // Sponge Slab
    public static final RegistryObject<Block> SPONGE_SLAB = BLOCKS.register("sponge_slab", () -> new SpongeSlab(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_).m_60978_(0.6F).m_60918_(SoundType.f_56745_).m_60955_()));
    /**
     * The item and block share the name "sponge_slab" in separate registries, and the supplier
     * reads the block only when the item registry event runs.
     */
    public static final RegistryObject<Item> SPONGE_SLAB_ITEM = BLOCK_ITEMS.register("sponge_slab", () -> new BlockItem(SPONGE_SLAB.get(), new Item.Properties()));

    // Patrick Star Block
    public static final RegistryObject<Block> PATRICK_STAR = BLOCKS.register("patrick_star", () -> new PatrickStarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283765_).m_60978_(0.3F).m_60918_(SoundType.f_56750_).m_60955_()));
    /**
     * As with the other two items, the block is read lazily through PATRICK_STAR.get() once blocks
     * are registered.
     */
    public static final RegistryObject<Item> PATRICK_STAR_ITEM = BLOCK_ITEMS.register("patrick_star", () -> new BlockItem(PATRICK_STAR.get(), new Item.Properties()));
}
