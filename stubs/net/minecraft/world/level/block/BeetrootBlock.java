// Stand-in for Minecraft's BeetrootBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class BeetrootBlock extends CropBlock {
}
