// Stand-in for Forge's Event: only what this mod calls.
package net.minecraftforge.eventbus.api;

/** Base of every stand-in Forge event; dispatch is the neoforged bus's (cancelable ones implement its ICancellableEvent). */
public class Event extends net.neoforged.bus.api.Event {
}
