// Stand-in for Minecraft's Registry: only what this mod calls.
package net.minecraft.core;

/** A registry of T; the stand-in's one implementation is net.minecraftforge.registries.ForgeRegistry. */
public interface Registry<T> extends Iterable<T> {
}
