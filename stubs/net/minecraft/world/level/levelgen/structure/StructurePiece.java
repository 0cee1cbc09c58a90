// Stand-in for Minecraft's StructurePiece: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistry;

/** One part of a structure: its box, its facing, and what it places (in postProcess, m_213694_). */
public abstract class StructurePiece {
    private final StructurePieceType type;
    private final int genDepth;
    protected BoundingBox f_73383_;
    @Nullable
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.type = type;
        this.genDepth = genDepth;
        this.f_73383_ = box;
    }

    /** Reads the common part that createTag wrote; the subclass reads its own keys. */
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag.m_128469_("BB")));
        String facing = tag.m_128461_("O");
        this.orientation = facing.isEmpty() ? null : Direction.valueOf(facing);
    }

    private static BoundingBox readBox(CompoundTag bb) {
        return new BoundingBox(bb.m_128451_("x0"), bb.m_128451_("y0"), bb.m_128451_("z0"),
                bb.m_128451_("x1"), bb.m_128451_("y1"), bb.m_128451_("z1"));
    }

    public void m_73519_(@Nullable Direction orientation) { this.orientation = orientation; }

    /** Stand-in: the piece's whole box, by which the host picks the chunks it reaches. */
    public BoundingBox getBoundingBox() { return f_73383_; }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    /** Places what of the piece lies inside box (the part being generated now). */
    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos);

    /** Stand-in: the piece's tag, with its type's registry id so that load can find the type again. */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistry.forKey(Registries.f_256786_).getKey(type).toString());
        tag.m_128405_("GD", genDepth);
        CompoundTag bb = new CompoundTag();
        bb.m_128405_("x0", f_73383_.m_162395_());
        bb.m_128405_("y0", f_73383_.m_162396_());
        bb.m_128405_("z0", f_73383_.m_162398_());
        bb.m_128405_("x1", f_73383_.m_162399_());
        bb.m_128405_("y1", f_73383_.m_162400_());
        bb.m_128405_("z1", f_73383_.m_162401_());
        tag.m_128365_("BB", bb);
        if (orientation != null) tag.m_128359_("O", orientation.name());
        m_183620_(context, tag);
        return tag;
    }

    /** Stand-in: rebuilds a saved piece through the type registered under its id. */
    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        ResourceLocation id = new ResourceLocation(tag.m_128461_("id"));
        StructurePieceType type = ForgeRegistry.forKey(Registries.f_256786_).getValue(id);
        if (type == null) throw new IllegalArgumentException("Unknown structure piece type " + id);
        return type.load(context, tag);
    }
}
