// Stand-in for Minecraft's ComposterBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class ComposterBlock extends Block {
}
