// Stand-in for Forge's FMLClientSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on each mod bus of a client after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
