// Stand-in for Ice and Fire's HomePosition: a dragon's home block.
package com.github.alexthe666.iceandfire.entity.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class HomePosition {
    private final BlockPos position;

    /** The level names the home's dimension in the game; the stand-in keeps the position only. */
    public HomePosition(BlockPos position, Level level) {
        this.position = position;
    }

    public BlockPos getPosition() {
        return position;
    }
}
