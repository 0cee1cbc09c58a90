// Stand-in for Minecraft's Sheep: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Sheep extends Animal {
}
