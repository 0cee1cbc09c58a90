// Stand-in for Forge's ParallelDispatchEvent: only what this mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
}
