// Stand-in for Minecraft's Mth: only what this mod calls.
package net.minecraft.util;

public class Mth {
    private Mth() {}

    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static float m_14089_(float radians) { return (float) Math.cos(radians); }

    public static float m_14207_(float v) { return v * v; }

    /** The angle (degrees) a part of the way from start to end, turning the short way round. */
    public static float m_14189_(float delta, float start, float end) {
        float turn = (end - start) % 360.0F;
        if (turn >= 180.0F) turn -= 360.0F;
        if (turn < -180.0F) turn += 360.0F;
        return start + delta * turn;
    }
}
