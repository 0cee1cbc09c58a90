// Stand-in for Forge's NetworkDirection: only what this mod calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    /** From the client to the server. */
    PLAY_TO_SERVER
}
