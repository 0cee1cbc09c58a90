// Stand-in for Minecraft's LayeredCauldronBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class LayeredCauldronBlock extends Block {
}
