// Stand-in for Forge's Dist: only what this mod calls.
package net.minecraftforge.api.distmarker;

/** The physical side the game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
