// Stand-in for Forge's RegisterCommandsEvent: only what this mod calls.
package net.minecraftforge.event;

public class RegisterCommandsEvent extends net.minecraftforge.eventbus.api.Event {
}
