// Stand-in for Minecraft's HorizontalDirectionalBlock: only what this mod calls.
package net.minecraft.world.level.block;

public abstract class HorizontalDirectionalBlock extends Block {
}
