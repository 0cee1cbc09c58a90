// Stand-in for Minecraft's StringTag: only what this mod calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
}
