// Stand-in for Forge's RegisterEvent: only what this mod calls.
package net.minecraftforge.registries;

public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
}
