// Stand-in for Minecraft's ParticleTypes: only what this mod calls.
package net.minecraft.core.particles;

/** The vanilla particles the mod spawns; spawning is a no-op, so each is just a distinct type. */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType();
    public static final SimpleParticleType f_123745_ = new SimpleParticleType();
    public static final SimpleParticleType f_123748_ = new SimpleParticleType();
    public static final SimpleParticleType f_123754_ = new SimpleParticleType();
    public static final SimpleParticleType f_123756_ = new SimpleParticleType();
    public static final SimpleParticleType f_123762_ = new SimpleParticleType();
    public static final SimpleParticleType f_123771_ = new SimpleParticleType();
    public static final SimpleParticleType f_123777_ = new SimpleParticleType();
    public static final SimpleParticleType f_123797_ = new SimpleParticleType();
    public static final SimpleParticleType f_175821_ = new SimpleParticleType();
    public static final SimpleParticleType f_175830_ = new SimpleParticleType();
}
