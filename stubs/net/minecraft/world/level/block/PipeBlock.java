// Stand-in for Minecraft's PipeBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class PipeBlock extends Block {
}
