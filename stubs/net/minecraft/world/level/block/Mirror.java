// Stand-in for Minecraft's Mirror: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A flip of a structure: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west. */
public enum Mirror {
    NONE(null),
    LEFT_RIGHT(Direction.Axis.Z),
    FRONT_BACK(Direction.Axis.X);

    private final Direction.Axis flipped;

    Mirror(Direction.Axis flipped) {
        this.flipped = flipped;
    }

    /** The turn that has the same effect on a horizontal direction as this mirror. */
    public Rotation m_54846_(Direction dir) {
        return flipped != null && dir.m_122434_() == flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
