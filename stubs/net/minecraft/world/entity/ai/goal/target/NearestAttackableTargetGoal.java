// Stand-in for NearestAttackableTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Every randomInterval ticks on average, targets the nearest entity of its class that passes its conditions. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected final TargetingConditions conditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustReach is ignored here, while Minecraft then also requires a path to the candidate.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        // The range is checked per search against the follow distance of that moment.
        this.conditions = new TargetingConditions(-1.0D, mustSee, selector);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        double range = followDistance();
        // Minecraft searches only 4 blocks up and down, while this stub inflates the box by the
        // follow range on every axis.
        List<T> found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range),
                e -> mob.m_20280_(e) <= range * range && conditions.test(mob, e));
        targetMob = null;
        double best = Double.MAX_VALUE;
        for (T e : found) {
            double d = mob.m_20280_(e);
            if (d < best) {
                best = d;
                targetMob = e;
            }
        }
        return targetMob != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(targetMob);
    }
}
