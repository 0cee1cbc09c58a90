// Stand-in for Minecraft's Direction: only what this mod calls.
package net.minecraft.core;

/** The six directions with their unit steps; yaw follows the game's convention (south = 0). */
public enum Direction {
    DOWN(0, -1, 0, Axis.Y, -1),
    UP(0, 1, 0, Axis.Y, -1),
    NORTH(0, 0, -1, Axis.Z, 2),
    SOUTH(0, 0, 1, Axis.Z, 0),
    WEST(-1, 0, 0, Axis.X, 1),
    EAST(1, 0, 0, Axis.X, 3);

    private final int stepX, stepY, stepZ;
    private final Axis axis;
    private final int quarter; // quarter turns of yaw from south, -1 for up and down

    Direction(int stepX, int stepY, int stepZ, Axis axis, int quarter) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
        this.quarter = quarter;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    public Axis m_122434_() { return axis; }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH;
            case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }

    /** A quarter turn clockwise seen from above: north, east, south, west. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** Yaw in degrees: south 0, west 90, north 180, east 270; 0 for up and down. */
    public float m_122435_() { return quarter < 0 ? 0.0F : quarter * 90.0F; }

    public enum Axis {
        X, Y, Z
    }
}
