// Stand-in for Minecraft's Cat: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Cat extends net.minecraft.world.entity.TamableAnimal {
}
