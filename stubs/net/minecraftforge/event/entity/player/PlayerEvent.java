// Stand-in for Forge's PlayerEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public static class PlayerLoggedOutEvent extends PlayerEvent {
    }
    public static class PlayerRespawnEvent extends PlayerEvent {
    }
}
