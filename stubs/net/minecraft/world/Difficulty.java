// Stand-in for Minecraft's Difficulty: only what this mod calls.
package net.minecraft.world;

/** The game's difficulty levels; the id is the position in this list. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { return ordinal(); }
}
