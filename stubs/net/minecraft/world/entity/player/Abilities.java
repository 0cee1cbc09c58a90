// Stand-in for Minecraft's Abilities: only what this mod calls.
package net.minecraft.world.entity.player;

/** What a player may do; set from the game mode. */
public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    /** instabuild: creative, items are not used up. */
    public boolean f_35937_;
    public boolean mayBuild = true;
}
