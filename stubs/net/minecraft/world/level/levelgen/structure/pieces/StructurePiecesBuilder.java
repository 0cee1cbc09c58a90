// Stand-in for Minecraft's StructurePiecesBuilder: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePiecesBuilder {
}
