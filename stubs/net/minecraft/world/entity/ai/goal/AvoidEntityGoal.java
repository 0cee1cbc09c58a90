// Stand-in for Minecraft's AvoidEntityGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.Vec3;

/** Runs away from the nearest matching entity within maxDist; sprints while it is within 7 blocks. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    private final Predicate<LivingEntity> predicate;
    protected T toAvoid;
    private Vec3 fleeTo;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier,
                           double sprintSpeedModifier) {
        this(mob, avoidClass, maxDist, walkSpeedModifier, sprintSpeedModifier, e -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier,
                           double sprintSpeedModifier, Predicate<LivingEntity> predicate) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.predicate = predicate;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        toAvoid = null;
        double best = (double) maxDist * maxDist;
        // In the game this search box reaches only 3 blocks up and down and needs line of sight to
        // the threat; this stub searches a full cube with no sight check.
        for (T e : mob.m_9236_().m_6443_(avoidClass, mob.m_20191_().m_82400_(maxDist),
                e -> e != mob && e.m_6084_() && TargetingConditions.canBeAttacked(e) && predicate.test(e))) {
            double d = mob.m_20280_(e);
            if (d <= best) {
                best = d;
                toAvoid = e;
            }
        }
        if (toAvoid == null) {
            return false;
        }
        // The game flees to a random spot up to 16 blocks off and gives up if that spot is nearer
        // the threat or has no path; this stub never gives up that way.
        fleeTo = PanicGoal.awayFrom(mob, toAvoid.m_20182_(), maxDist);
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, walkSpeedModifier);
    }

    @Override
    public void m_8041_() {
        toAvoid = null;
    }

    @Override
    public void m_8037_() {
        boolean close = toAvoid != null && mob.m_20280_(toAvoid) < 49.0D;
        mob.m_21573_().setSpeedModifier(close ? sprintSpeedModifier : walkSpeedModifier);
    }
}
