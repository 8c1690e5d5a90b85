/*
 * Builds one small seabed scene for the structure. It first searches the column at the centre of
 * the piece's stored box for a floor position. There it puts a sponge slab, then a star block and
 * a filled chest at two positions derived from it, and it scatters kelp and seagrass around it.
 * The piece keeps no state beyond its box, so saving adds nothing and the loading constructor
 * relies on the superclass alone.
 */
package com.ellefen.mysticalorbs.worldgen;

import com.ellefen.mysticalorbs.init.ModBlocks;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.init.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class SpongeBobPiece extends StructurePiece {

    /**
     * Takes the box that SpongeBobStructure builds at generation time.
     */
    public SpongeBobPiece(BoundingBox boundingBox) {
        super(ModStructures.BIKINI_BOTTOM_PIECE.get(), 0, boundingBox);
    }

    /**
     * Rebuilds the piece from saved data through the superclass only, which matches the empty save
     * method below.
     */
    public SpongeBobPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.BIKINI_BOTTOM_PIECE.get(), tag);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // Nothing additional to save
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                          RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {

        // Integer average of two coordinates of the stored box, truncated toward zero: 95 and 105
        // give 100, and -7 and -2 give -4.
        int cx = (f_73383_.m_162395_() + f_73383_.m_162399_()) / 2;
        int cz = (f_73383_.m_162398_() + f_73383_.m_162401_()) / 2;

        // Find the sea floor at the center of the structure
        BlockPos base = null;
        // Scans downward one block at a time. The lower bound is exclusive, so that y itself is
        // never tested.
        for (int y = level.m_5736_(); y > level.m_141937_(); y--) {
            BlockPos check = new BlockPos(cx, y, cz);
            // A base needs both conditions at once: the m_76178_ test false at the position and
            // the m_280296_ test true for the block beneath it. The first match from the top wins.
            if (!level.m_6425_(check).m_76178_() && level.m_8055_(check.m_7495_()).m_280296_()) {
                base = check;
                break;
            }
        }
        // With no match in the whole column the piece places nothing, not even the chest.
        if (base == null) return;

        // ── Sponge slab ───────────────────────────────────────────────────
        if (box.m_71051_(base)) {
            // Every placement below is guarded by the same box test, so a position the box rejects
            // is skipped while later steps still run.
            level.m_7731_(base, ModBlocks.SPONGE_SLAB.get().m_49966_(), 3);
        }

        // ── Patrick Star ─────────────────────────────────────────────────
        BlockPos patrickPos = base.m_122029_();
        if (box.m_71051_(patrickPos)) {
            level.m_7731_(patrickPos, ModBlocks.PATRICK_STAR.get().m_49966_(), 3);
        }

        // ── Loot chest ────────────────────────────────────────────────────
        BlockPos chestPos = base.m_122024_();
        if (box.m_71051_(chestPos)) {
            level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
            // Slots are filled only if the block entity here is a ChestBlockEntity; otherwise the
            // chest stays empty.
            if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
                chest.m_6836_(0, new ItemStack(ModItems.ORB_OF_CONFUSION.get(), 1));
                // Each count in slots 1 to 8 is a random draw plus a fixed offset, such as 3 on
                // this line.
                chest.m_6836_(1, new ItemStack(Items.f_41910_, random.m_188503_(8) + 3));
                chest.m_6836_(2, new ItemStack(Items.f_41867_, random.m_188503_(6) + 2));
                chest.m_6836_(3, new ItemStack(Items.f_42715_, random.m_188503_(2) + 1));
                chest.m_6836_(4, new ItemStack(Items.f_42526_, random.m_188503_(3) + 1));
                chest.m_6836_(5, new ItemStack(Items.f_42695_, random.m_188503_(8) + 2));
                chest.m_6836_(6, new ItemStack(Items.f_42696_, random.m_188503_(5) + 1));
                chest.m_6836_(7, new ItemStack(Items.f_42528_, random.m_188503_(2) + 1));
                chest.m_6836_(8, new ItemStack(Items.f_42576_, random.m_188503_(5) + 1));
                // Slot 9 is filled only when this draw is below 0.15f; otherwise it stays empty.
                if (random.m_188501_() < 0.15f)
                    chest.m_6836_(9, new ItemStack(Items.f_42716_, 1));
            }
        }

        // ── Kelp scatter ──────────────────────────────────────────────────
        for (int i = 0; i < 6; i++) {
            // Offsets are drawn with bounds -3 and 3 around base at the same y, and repeated draws
            // can pick the same spot.
            int dx = random.m_216332_(-3, 3);
            int dz = random.m_216332_(-3, 3);
            BlockPos kelpBase = base.m_7918_(dx, 0, dz);
            // Uses the same floor tests as the base scan plus the box test. A failing spot skips
            // this attempt, so fewer than six columns may grow.
            if (!level.m_8055_(kelpBase.m_7495_()).m_280296_()) continue;
            if (level.m_6425_(kelpBase).m_76178_()) continue;
            if (!box.m_71051_(kelpBase)) continue;
            int kelpHeight = random.m_188503_(4) + 1;
            // A cell that fails its checks is skipped without ending the loop. A column can
            // therefore have gaps, and it gets its top block only if the last cell passes.
            for (int ky = 0; ky < kelpHeight; ky++) {
                BlockPos kPos = kelpBase.m_6630_(ky);
                if (level.m_6425_(kPos).m_76178_() || !box.m_71051_(kPos)) continue;
                boolean isTop = ky == kelpHeight - 1;
                level.m_7731_(kPos, isTop ? Blocks.f_50575_.m_49966_() : Blocks.f_50576_.m_49966_(), 3);
            }
        }

        // ── Seagrass scatter ──────────────────────────────────────────────
        for (int i = 0; i < 5; i++) {
            // These bounds, -2 and 2, are tighter than the kelp's, and the same three checks
            // follow before seagrass is placed.
            int dx = random.m_216332_(-2, 2);
            int dz = random.m_216332_(-2, 2);
            BlockPos grassPos = base.m_7918_(dx, 0, dz);
            if (!level.m_8055_(grassPos.m_7495_()).m_280296_()) continue;
            if (level.m_6425_(grassPos).m_76178_()) continue;
            if (!box.m_71051_(grassPos)) continue;
            level.m_7731_(grassPos, Blocks.f_50037_.m_49966_(), 3);
        }
    }
}
