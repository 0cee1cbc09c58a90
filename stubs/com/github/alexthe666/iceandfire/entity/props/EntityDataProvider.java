// Stand-in for Ice and Fire's EntityDataProvider: per-entity data (frozen state) kept for living
// entities and ticked on their living tick.
package com.github.alexthe666.iceandfire.entity.props;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class EntityDataProvider {
    private static final Map<LivingEntity, EntityData> DATA = new WeakHashMap<>();

    static {
        MinecraftForge.EVENT_BUS.addListener(EntityDataProvider::onLivingTick);
    }

    /** Data exists for living entities only; it is made on first use. */
    public static Optional<EntityData> getCapability(Entity entity) {
        if (!(entity instanceof LivingEntity living)) {
            return Optional.empty();
        }
        return Optional.of(DATA.computeIfAbsent(living, e -> new EntityData()));
    }

    private static void onLivingTick(LivingEvent.LivingTickEvent event) {
        EntityData data = DATA.get(event.getEntity());
        if (data != null) {
            data.frozenData.tickFrozen(event.getEntity());
        }
    }
}
