// Stand-in for Minecraft's CarrotBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class CarrotBlock extends CropBlock {
}
