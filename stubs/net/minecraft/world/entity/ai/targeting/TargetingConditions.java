// Stand-in for Minecraft's TargetingConditions: only what this mod calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

/** Whether an attacker may pick a target: alive, in range, matching, and seen when asked. */
public class TargetingConditions {
    private final double range;
    private final boolean checkSight;
    @Nullable
    private final Predicate<LivingEntity> selector;

    /** range below 0: no range limit. */
    public TargetingConditions(double range, boolean checkSight, @Nullable Predicate<LivingEntity> selector) {
        this.range = range;
        this.checkSight = checkSight;
        this.selector = selector;
    }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (target == attacker || !target.m_6084_() || !canBeAttacked(target)) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (attacker == null) {
            return true;
        }
        if (attacker.m_7307_(target)) {
            return false;
        }
        if (range >= 0.0D && attacker.m_20280_(target) > range * range) {
            return false;
        }
        return !checkSight || canSee(attacker, target);
    }

    /** Creative and spectator players are never attack targets. */
    public static boolean canBeAttacked(Entity target) {
        return !(target instanceof Player player) || (!player.m_7500_() && !player.m_5833_());
    }

    /** Line of sight from eye to eye, blocked by block colliders. */
    public static boolean canSee(Entity from, Entity to) {
        if (from.m_9236_() != to.m_9236_()) {
            return false;
        }
        return from.m_9236_().m_45547_(new ClipContext(from.m_146892_(), to.m_146892_(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, from)).m_6662_() == HitResult.Type.MISS;
    }
}
