// Stand-in for Minecraft's MoveToBlockGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public abstract class MoveToBlockGoal extends Goal {
}
