// Stand-in for Forge's IForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> extends Iterable<V> {
}
