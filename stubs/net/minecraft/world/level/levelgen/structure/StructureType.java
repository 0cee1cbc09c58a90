// Stand-in for Minecraft's StructureType: only what this mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

/** A kind of structure: the codec that reads its data files. */
@FunctionalInterface
public interface StructureType<S extends Structure> {
    Codec<S> codec();
}
