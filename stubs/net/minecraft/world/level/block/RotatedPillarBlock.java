// Stand-in for Minecraft's RotatedPillarBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
}
