// Stand-in for Minecraft's Mth: only what this mod calls.
package net.minecraft.util;

public class Mth {
    private Mth() {}

    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static float m_14089_(float radians) { return (float) Math.cos(radians); }

    public static float m_14207_(float v) { return v * v; }
}
