// Stand-in for Minecraft's CarrotBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class CarrotBlock extends CropBlock {
    public CarrotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
