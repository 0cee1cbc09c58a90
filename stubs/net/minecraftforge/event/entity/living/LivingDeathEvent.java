// Stand-in for Forge's LivingDeathEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent extends LivingEvent implements net.neoforged.bus.api.ICancellableEvent {
}
