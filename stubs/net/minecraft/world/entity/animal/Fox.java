// Stand-in for Minecraft's Fox: only what this mod calls.
package net.minecraft.world.entity.animal;

public class Fox extends Animal {
    public enum Type {
    }
}
