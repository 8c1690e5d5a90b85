// Stand-in for Minecraft's Structure: finds a generation point in a chunk and places its pieces.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /**
     * Reads only the biomes field, as a plain string, not the other structure settings Minecraft's
     * codec decodes.
     */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(new StructureSettings(Optional.ofNullable(json.getAsJsonObject().get("biomes"))
                .map(JsonElement::getAsString).orElse("")));
    }

    protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types type,
            Consumer<StructurePiecesBuilder> generator) {
        int x = context.f_226628_().m_151390_();
        int z = context.f_226628_().m_151393_();
        int y = context.f_226622_().getFirstOccupiedHeight(x, z, type, context.f_226629_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    /**
     * Unlike Minecraft, this does no biome check and places every piece here into one chunk box,
     * where Minecraft only builds a start.
     */
    public List<StructurePiece> generate(WorldGenLevel level, ChunkGenerator generator, ChunkPos chunkPos, RandomSource random) {
        Optional<GenerationStub> stub = m_214086_(new GenerationContext(generator, chunkPos, level));
        if (stub.isEmpty()) return List.of();
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        BoundingBox chunkBox = new BoundingBox(chunkPos.x * 16, level.m_141937_() + 1, chunkPos.z * 16,
                chunkPos.x * 16 + 15, level.getMaxBuildHeight() - 1, chunkPos.z * 16 + 15);
        for (StructurePiece piece : builder.getPieces())
            piece.m_213694_(level, new StructureManager(), generator, random, chunkBox, chunkPos, stub.get().position());
        return builder.getPieces();
    }

    public record StructureSettings(String biomes) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }

    public record GenerationContext(ChunkGenerator f_226622_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }
}
