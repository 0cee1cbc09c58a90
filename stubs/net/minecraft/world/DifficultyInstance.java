// Stand-in for Minecraft's DifficultyInstance: only what this mod calls.
package net.minecraft.world;

/** The local difficulty of a place: the level's difficulty; the mod only passes it on. */
public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }

    public Difficulty getDifficulty() { return base; }
}
