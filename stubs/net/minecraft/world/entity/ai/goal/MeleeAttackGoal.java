// Stand-in for Minecraft's MeleeAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class MeleeAttackGoal extends Goal {
}
