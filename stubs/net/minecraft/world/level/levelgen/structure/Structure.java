// Stand-in for Minecraft's Structure: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/** A kind of structure read from a data file: decides where it may start and which pieces it has. */
public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** The settings every structure's data file carries, next to its own fields. */
    protected static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(s -> ((Structure) s).settings);
    }

    /** Where and how the structure starts in the context's chunk; empty if the site is unfit. */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    /** Which biomes (an id or #tag), the generation step, and how terrain adapts around it. */
    public record StructureSettings(String biomes, String step, String terrainAdaptation) {
        static final MapCodec<StructureSettings> CODEC = object -> new StructureSettings(
                Codec.STRING.fieldOf("biomes").decode(object),
                Codec.STRING.fieldOf("step").decode(object),
                object.has("terrain_adaptation") ? Codec.STRING.fieldOf("terrain_adaptation").decode(object) : "none");
    }

    /** What a start in one chunk sees of the world. */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, ChunkPos f_226628_,
                                    LevelHeightAccessor f_226629_) {
    }

    /** A structure start's position and the step that adds its pieces. */
    public static class GenerationStub {
        private final BlockPos position;
        private final Consumer<StructurePiecesBuilder> generator;

        public GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
            this.position = position;
            this.generator = generator;
        }

        public BlockPos position() { return position; }

        /** Runs the step into a fresh builder. */
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
