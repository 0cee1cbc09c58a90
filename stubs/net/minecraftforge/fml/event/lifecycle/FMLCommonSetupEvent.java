// Stand-in for Forge's FMLCommonSetupEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on each mod bus after registration, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
