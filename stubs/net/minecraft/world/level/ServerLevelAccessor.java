// Stand-in for Minecraft's ServerLevelAccessor: only what this mod calls.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
