// Stand-in for Minecraft's StructurePieceSerializationContext: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext(net.minecraft.world.level.StructureManager structureManager) {
}
