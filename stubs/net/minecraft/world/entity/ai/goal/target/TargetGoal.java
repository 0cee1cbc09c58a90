// Stand-in for TargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Base of the target goals: keeps the mob's target while it stays valid, clears it on stop. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    protected double followDistance() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.test(mob, target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_() || !TargetingConditions.canBeAttacked(target)
                || mob.m_7307_(target)) {
            return false;
        }
        double range = followDistance();
        if (mob.m_20280_(target) > range * range) {
            return false;
        }
        // Minecraft keeps an unseen target for a short memory time before dropping it, while this
        // stub drops it on the first unseen tick.
        if (mustSee && !TargetingConditions.canSee(mob, target)) {
            return false;
        }
        targetMob = target;
        return true;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }
}
