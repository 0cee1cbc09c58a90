// Stand-in for Forge's LivingEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
    public static class LivingTickEvent extends LivingEvent implements net.neoforged.bus.api.ICancellableEvent {
    }
}
