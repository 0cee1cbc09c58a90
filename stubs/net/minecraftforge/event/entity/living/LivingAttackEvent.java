// Stand-in for Forge's LivingAttackEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent extends LivingEvent implements net.neoforged.bus.api.ICancellableEvent {
}
