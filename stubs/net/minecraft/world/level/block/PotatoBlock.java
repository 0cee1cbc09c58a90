// Stand-in for Minecraft's PotatoBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class PotatoBlock extends CropBlock {
}
