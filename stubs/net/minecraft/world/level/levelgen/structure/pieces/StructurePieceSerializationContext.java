// Stand-in for Minecraft's StructurePieceSerializationContext: carries nothing here.
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {
}
