// Stand-in for Minecraft's BreedGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class BreedGoal extends Goal {
}
