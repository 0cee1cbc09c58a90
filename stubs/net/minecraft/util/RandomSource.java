// Stand-in for Minecraft's RandomSource: only what this mod calls.
package net.minecraft.util;

import java.util.Random;

/** A seeded random generator (java.util.Random underneath). */
public interface RandomSource {
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        // Unlike Minecraft's, this generator cannot be reseeded or forked.
        return new RandomSource() {
            public boolean m_188499_() { return random.nextBoolean(); }
            public double m_188500_() { return random.nextDouble(); }
            public float m_188501_() { return random.nextFloat(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }

    boolean m_188499_();

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);
}
