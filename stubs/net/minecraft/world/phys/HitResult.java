// Stand-in for Minecraft's HitResult: only what this mod calls.
package net.minecraft.world.phys;

/** Where a ray stopped, and what it hit there. */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() { return location; }

    public abstract Type m_6662_();

    public static enum Type {
        MISS, BLOCK, ENTITY
    }
}
