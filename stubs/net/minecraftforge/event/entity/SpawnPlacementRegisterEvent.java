// Stand-in for Forge's SpawnPlacementRegisterEvent: only what this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

/** Fired on each mod bus after registration: mods set where and when their entity types may spawn. */
public class SpawnPlacementRegisterEvent extends net.minecraftforge.eventbus.api.Event {
    /** How a placement combines with one already set; the mod only replaces. */
    public enum Operation {
        REPLACE
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.register(type, placementType, heightmap, predicate);
    }
}
