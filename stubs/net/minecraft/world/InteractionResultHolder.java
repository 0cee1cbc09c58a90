// Stand-in for Minecraft's InteractionResultHolder: only what this mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
