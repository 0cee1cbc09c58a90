// Stand-in for Minecraft's Rotation: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A turn about the vertical axis, clockwise seen from above. */
public enum Rotation {
    NONE(0),
    CLOCKWISE_90(1),
    CLOCKWISE_180(2),
    COUNTERCLOCKWISE_90(3);

    private final int quarters;

    Rotation(int quarters) {
        this.quarters = quarters;
    }

    /** The direction after the turn; up and down stay. */
    public Direction m_55954_(Direction dir) {
        if (dir.m_122434_() == Direction.Axis.Y) return dir;
        for (int i = 0; i < quarters; i++) dir = dir.m_122427_();
        return dir;
    }
}
