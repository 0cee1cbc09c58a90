// Stand-in for Minecraft's SpawnPlacements: only what this mod calls.
package net.minecraft.world.entity;

public class SpawnPlacements {
    public enum Type {
    }
    public interface SpawnPredicate<T extends Entity> {
    }
}
