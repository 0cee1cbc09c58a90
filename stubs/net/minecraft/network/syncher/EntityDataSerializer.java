// Stand-in for Minecraft's EntityDataSerializer: only what this mod calls.
package net.minecraft.network.syncher;

/** Names the value type of a synched entry; there is no client to write it to. */
public interface EntityDataSerializer<T> {
}
