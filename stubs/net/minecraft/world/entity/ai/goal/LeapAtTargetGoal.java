// Stand-in for Minecraft's LeapAtTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class LeapAtTargetGoal extends Goal {
}
