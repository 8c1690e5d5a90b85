/*
 * Defines the structure: its generation hook positions it through the ocean-floor worldgen
 * heightmap and adds exactly one SpongeBobPiece. That piece's box is 11 blocks along each
 * horizontal axis around a point taken from the start chunk. Vertically it runs from the minimum
 * build height to five blocks above sea level, and the piece itself finds the real floor inside
 * it.
 */
package com.ellefen.mysticalorbs.worldgen;

import com.mojang.serialization.Codec;
import com.ellefen.mysticalorbs.init.ModStructures;

import java.util.Optional;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * Tiny Bikini Bottom marker on the ocean floor, built from a single piece.
 */
public class SpongeBobStructure extends Structure {

    public static final Codec<SpongeBobStructure> CODEC =
            m_226607_(SpongeBobStructure::new);

    public SpongeBobStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        // The lambda hands the same context to generatePieces, so the piece is placed from the
        // chunk this call received.
        return m_226585_(context,
                Heightmap.Types.OCEAN_FLOOR_WG,
                builder -> generatePieces(builder, context));
    }

    private static void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();

        int x = chunkPos.m_151390_();
        int z = chunkPos.m_151393_();

        // Box spans from the minimum build height to just above sea level
        int seaLevel = context.f_226622_().m_6337_();
        int minBuildY = context.f_226629_().m_141937_();
        // Example: x = 100 and seaLevel 63 give x from 95 to 105 and a top y of 68. The horizontal
        // size is fixed, while the vertical size depends on the level.
        BoundingBox box = new BoundingBox(x - 5, minBuildY, z - 5, x + 5, seaLevel + 5, z + 5);

        builder.m_142679_(new SpongeBobPiece(box));
    }

    @Override
    public StructureType<?> m_213658_() {
        // Returns the type registered in ModStructures.
        return ModStructures.BIKINI_BOTTOM.get();
    }
}
