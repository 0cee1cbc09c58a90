// Stand-in for Minecraft's Tag: only what this mod calls.
package net.minecraft.nbt;

/** One NBT value; the id is the game's type number (1 byte, 3 int, 4 long, 5 float, 8 string, 9 list, 10 compound, 11 int array). */
public interface Tag {
    byte m_7060_();

    /** A deep copy (immutable values may return themselves). */
    Tag m_6426_();
}
