// Stand-in for Minecraft's RangedBowAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ProjectileWeaponItem;

/**
 * With a usable bow in the main hand, closes to attackRadius of its target and, while it sees the
 * target in range, shoots (m_6504_) every attackIntervalMin ticks; the draw power grows to 1 over 20 ticks.
 */
public class RangedBowAttackGoal<T extends PathfinderMob & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final float attackRadiusSqr;
    private int ticksSinceShot;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && TargetingConditions.canBeAttacked(target) && holdsUsableBow();
    }

    /**
     * Minecraft's goal accepts a bow in either hand, while this stub needs a projectile weapon in
     * the main hand that m_5886_ accepts.
     */
    private boolean holdsUsableBow() {
        return mob.m_21205_().m_41720_() instanceof ProjectileWeaponItem weapon && mob.m_5886_(weapon);
    }

    @Override
    public void m_8056_() {
        ticksSinceShot = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) {
            return;
        }
        boolean inRange = mob.m_20280_(target) <= attackRadiusSqr;
        boolean seen = TargetingConditions.canSee(mob, target);
        if (inRange && seen) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        ++ticksSinceShot;
        // Minecraft draws the bow through item use and strafes around the target, while this stub
        // does neither and fires directly.
        if (inRange && seen && ticksSinceShot >= attackIntervalMin) {
            mob.m_6504_(target, Math.min(1.0F, ticksSinceShot / 20.0F));
            ticksSinceShot = 0;
        }
    }
}
