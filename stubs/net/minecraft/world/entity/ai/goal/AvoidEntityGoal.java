// Stand-in for Minecraft's AvoidEntityGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class AvoidEntityGoal<T extends net.minecraft.world.entity.LivingEntity> extends Goal {
}
