// Stand-in for Forge's NetworkHooks: only what this mod calls.
package net.minecraftforge.network;

public class NetworkHooks {
}
