// Stand-in for Forge's LivingEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final LivingEntity livingEntity;

    public LivingEvent(LivingEntity entity) {
        super(entity);
        this.livingEntity = entity;
    }

    @Override
    public LivingEntity getEntity() {
        return livingEntity;
    }

    /** Fired first in each living entity's tick; canceled, the tick is skipped. */
    public static class LivingTickEvent extends LivingEvent implements net.neoforged.bus.api.ICancellableEvent {
        public LivingTickEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
