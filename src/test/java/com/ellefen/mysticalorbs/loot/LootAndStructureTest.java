/*
 * Checks two world-generation hooks from loaded mod data. A Forge loot modifier must add the
 * Relativity orb to the End City treasure table only when the random roll is at or below 0.09, and
 * nowhere else. The Bikini Bottom structure is generated over a hand-built column that is sea
 * floor in chunk 0 and dry land in chunk 1. Its first piece is then written to a tag, rebuilt
 * through the piece-type registry and written again for comparison.
 */
package com.ellefen.mysticalorbs.loot;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.init.ModBlocks;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.worldgen.SpongeBobStructure;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

class LootAndStructureTest {

    /** The Relativity modifier, loaded from its JSON, adds the orb to an End City roll at or below 9 % only, and never to another table. */
    @Test
    void relativityOrbJoinsEndCityLootAtOrBelowItsChance() {
        TestHost.load();
        assertEquals(1, relativityOrbs("minecraft:chests/end_city_treasure", 0.09f));
        // Math.nextUp gives the smallest float above 0.09, so the pair of checks pins the
        // boundary: 0.09 itself passes and anything larger fails.
        assertEquals(0, relativityOrbs("minecraft:chests/end_city_treasure", Math.nextUp(0.09f)));
        // A roll of 0 would pass any chance check, so an empty result here can only come from the
        // table name.
        assertEquals(0, relativityOrbs("minecraft:chests/simple_dungeon", 0f));
    }

    /** Over an ocean the structure places slab, Patrick Star and the Confusion chest on the sea floor; over dry land nothing; its piece reloads by its type. */
    @Test
    void bikiniBottomGeneratesOnlyOverOcean() {
        TestHost.load();
        ServerLevel level = new MinecraftServer().overworld();
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 49; y <= 62; y++) {
                    // Chunk 0 (x 0 to 15) gets stone at y 49, sand at 50 and water from 51 to 62;
                    // chunk 1 (x 16 to 31) gets stone up to 60 and air at 61 and 62.
                    BlockState state = x >= 16 ? (y <= 60 ? Blocks.STONE : Blocks.AIR).m_49966_()
                            : (y == 49 ? Blocks.STONE : y == 50 ? Blocks.SAND : Blocks.WATER).m_49966_();
                    level.m_7731_(new BlockPos(x, y, z), state, 3);
                }
            }
        }
        Structure structure = new SpongeBobStructure(new Structure.StructureSettings("#minecraft:is_deep_ocean"));
        ChunkGenerator generator = new ChunkGenerator(level.m_5736_(), level);
        structure.generate(level, generator, new ChunkPos(0, 0), RandomSource.create(7));
        // y 51 is the first water block above the sand, which is where the slab, Patrick Star and
        // the chest are expected.
        assertTrue(level.m_8055_(new BlockPos(8, 51, 8)).is(ModBlocks.SPONGE_SLAB.get()));
        assertTrue(level.m_8055_(new BlockPos(9, 51, 8)).is(ModBlocks.PATRICK_STAR.get()));
        ChestBlockEntity chest = (ChestBlockEntity) level.m_7702_(new BlockPos(7, 51, 8));
        assertSame(ModItems.ORB_OF_CONFUSION.get(), chest.getItem(0).getItem());

        List<StructurePiece> pieces = structure.generate(level, generator, new ChunkPos(1, 0), RandomSource.create(7));
        // Every block in chunk 1 from y 49 to 70 must still be air or stone, meaning generation
        // placed nothing over dry land.
        for (int x = 16; x < 32; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 49; y <= 70; y++) {
                    BlockState state = level.m_8055_(new BlockPos(x, y, z));
                    assertTrue(state.m_60795_() || state.is(Blocks.STONE), x + " " + y + " " + z + " " + state);
                }

        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        CompoundTag tag = pieces.get(0).createTag(context);
        // The tag's "id" string selects the piece type from the registry, and that type's load
        // rebuilds the piece from the same tag.
        StructurePiece loaded = RegistryManager.ACTIVE.getRegistry(Registries.f_256786_)
                .getValue(new ResourceLocation(tag.m_128461_("id"))).load(context, tag);
        // Comparing the re-serialized tag text shows that no field was lost or changed by the
        // round trip.
        assertEquals(tag.toString(), loaded.createTag(context).toString());
    }

    private static long relativityOrbs(String table, float roll) {
        // The float method returns the given roll and the int and long methods return 0, so each
        // loot run is fully determined by roll.
        RandomSource random = new RandomSource() {
            public float m_188501_() { return roll; }
            public int m_188503_(int bound) { return 0; }
            public long m_188505_() { return 0; }
        };
        ObjectArrayList<ItemStack> loot = ForgeHooks.modifyLoot(new ResourceLocation(table),
                new ObjectArrayList<>(), new LootContext(null, random));
        return loot.stream().filter(stack -> stack.getItem() == ModItems.ORB_OF_RELATIVITY.get()).count();
    }
}
