/*
 * Holds the deferred registries, under the "draconicreign" namespace, for the dragon city's
 * structure type and its single piece type. DragonCityStructure looks up DRAGON_CITY by name to
 * report its type.
 */
package com.drarelio.draconicreign.world.structure;

import com.drarelio.draconicreign.world.structure.piece.DragonCityPieces;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "draconicreign");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.f_256786_, "draconicreign");

    public static final RegistryObject<StructureType<DragonCityStructure>> DRAGON_CITY =
            STRUCTURE_TYPES.register("dragon_city", () -> () -> DragonCityStructure.CODEC);

    public static final RegistryObject<StructurePieceType> CITY_PIECE =
            STRUCTURE_PIECES.register("city_piece", () -> DragonCityPieces.CityPiece::new);
}
