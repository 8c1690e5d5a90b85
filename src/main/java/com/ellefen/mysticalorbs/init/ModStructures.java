/*
 * Registers one structure type and one structure piece type under the mod id in two vanilla
 * registries. The structure type hands out the structure's codec, and the piece type rebuilds
 * saved pieces; both are created in suppliers during registration.
 */
package com.ellefen.mysticalorbs.init;

import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.worldgen.SpongeBobPiece;
import com.ellefen.mysticalorbs.worldgen.SpongeBobStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, MysticalOrbs.MOD_ID);
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, MysticalOrbs.MOD_ID);

    /**
     * Two nested lambdas: the outer is the registry supplier, and the inner implements
     * StructureType by returning SpongeBobStructure.CODEC each time the game asks for the codec.
     */
    public static final RegistryObject<StructureType<SpongeBobStructure>> BIKINI_BOTTOM =
            STRUCTURE_TYPES.register("bikini_bottom", () -> () -> SpongeBobStructure.CODEC);

    /**
     * The constructor reference implements StructurePieceType, so SpongeBobPiece needs a
     * constructor taking a StructurePieceSerializationContext and a CompoundTag, which is used to
     * load saved pieces.
     */
    public static final RegistryObject<StructurePieceType> BIKINI_BOTTOM_PIECE =
            STRUCTURE_PIECE_TYPES.register("bikini_bottom_piece", () -> SpongeBobPiece::new);
}
