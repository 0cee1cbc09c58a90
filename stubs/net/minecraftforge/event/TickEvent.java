// Stand-in for Forge's TickEvent: only what this mod calls.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase {
    }
    public static class LevelTickEvent extends TickEvent {
    }
    public static class PlayerTickEvent extends TickEvent {
    }
    public static class ClientTickEvent extends TickEvent {
    }
}
