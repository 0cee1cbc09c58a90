// Stand-in for Minecraft's Wolf: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Wolf extends net.minecraft.world.entity.TamableAnimal {
}
