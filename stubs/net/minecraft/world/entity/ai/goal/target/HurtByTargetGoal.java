// Stand-in for HurtByTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Targets whatever last hurt the mob (unless of an ignored class); can alert mobs of its kind. */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY = new TargetingConditions(-1.0D, false, null);
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private boolean alertSameType;
    private int handledHurtTime = Integer.MIN_VALUE;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        // Only a new hurt starts the goal again.
        if (attacker == null || mob.getLastHurtByMobTimestamp() == handledHurtTime || isOneOf(attacker, toIgnoreDamage)) {
            return false;
        }
        return m_26150_(attacker, HURT_BY);
    }

    @Override
    public void m_8056_() {
        targetMob = mob.m_21188_();
        handledHurtTime = mob.getLastHurtByMobTimestamp();
        mob.m_6710_(targetMob);
        if (alertSameType) {
            double range = followDistance();
            // Minecraft searches only 10 blocks up and down and skips tamed animals whose owner
            // differs from this mob's, while this stub uses the follow range on every axis and has
            // no owner check.
            for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), mob.m_20191_().m_82400_(range),
                    o -> o != mob && o.m_5448_() == null && !o.m_7307_(targetMob)
                            && !isOneOf(o, toIgnoreAlert))) {
                other.m_6710_(targetMob);
            }
        }
    }

    private static boolean isOneOf(Object o, Class<?>[] classes) {
        for (Class<?> c : classes) {
            if (c.isInstance(o)) {
                return true;
            }
        }
        return false;
    }
}
