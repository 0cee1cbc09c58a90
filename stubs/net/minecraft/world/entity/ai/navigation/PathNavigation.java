// Stand-in for Minecraft's PathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Moves its mob in a straight line toward a point or an entity at the mob's speed: no pathfinding. */
public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private Entity targetEntity;
    private double speedModifier;
    /** How far one path reaches: the mob's follow range, read when the mob is made (fails if its type lacks it). */
    private final double reach;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.reach = mob.m_21133_(Attributes.f_22277_);
    }

    /** Heads for the point; one farther than the reach gets a path that ends part way, at the reach. */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        Vec3 way = new Vec3(x, y, z).m_82546_(mob.m_20182_());
        double length = way.m_82553_();
        target = mob.m_20182_().m_82549_(length > reach ? way.m_82490_(reach / length) : way);
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        targetEntity = entity;
        target = entity.m_20182_();
        speedModifier = speed;
        return true;
    }

    public void m_26573_() {
        target = null;
        targetEntity = null;
    }

    public boolean m_26571_() {
        return target == null;
    }

    /** Stand-in: changes the speed of the current move. */
    public void setSpeedModifier(double speed) {
        speedModifier = speed;
    }

    /**
     * Called by Mob's AI step: one straight step toward the target, sideways only (the mob's own
     * move handles walls, one-block steps and falling); done when above or beside it.
     */
    public void m_7638_() {
        if (target == null) {
            return;
        }
        double stopAt = 0.0D;
        if (targetEntity != null) {
            if (!targetEntity.m_6084_() || targetEntity.m_9236_() != mob.m_9236_()) {
                m_26573_();
                return;
            }
            target = targetEntity.m_20182_();
            // Stop when the two boxes touch instead of walking into the entity.
            stopAt = (width(mob) + width(targetEntity)) / 2.0D;
        }
        double dx = target.f_82479_ - mob.m_20185_();
        double dz = target.f_82481_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(mob.m_21133_(Attributes.f_22279_) * speedModifier, dist - stopAt);
        if (step <= 1.0E-3D) {
            m_26573_();
            return;
        }
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.move(new Vec3(dx / dist * step, 0.0D, dz / dist * step));
    }

    public static double width(Entity entity) {
        AABB box = entity.m_20191_();
        return box.f_82291_ - box.f_82288_;
    }
}
