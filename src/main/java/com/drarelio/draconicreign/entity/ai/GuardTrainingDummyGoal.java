/*
 * An AI goal that sends a Dragonfolk guard to practise on a nearby armor stand during the day.
 * canUse picks a random stand, start begins pathing, and tick either closes distance or swings at
 * the stand on a random cooldown. The goal ends after 160 ticks, if the stand is gone, or once the
 * guard gains a target. Strikes only swing the arm, play a sound and spawn particles; the goal
 * calls no damage method on the stand.
 */
package com.drarelio.draconicreign.entity.ai;

import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.decoration.ArmorStand;

public class GuardTrainingDummyGoal extends Goal {
    private final DragonfolkGuardEntity guard;
    private ArmorStand dummy;
    /**
     * Ticks left before the next swing. It counts down only while the guard is within reach, and
     * start resets it to 0 so the first swing is immediate.
     */
    private int strikeCooldown = 0;
    /**
     * Counts every running tick, including time spent walking, against the 160-tick limit.
     */
    private int trainingDuration = 0;

    public GuardTrainingDummyGoal(DragonfolkGuardEntity guard) {
        this.guard = guard;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Gates on being alive and untargeted, on day time 12000 or less, and on a 1-in-150 roll, so
     * the entity search runs only on rare checks. Any armor stand within 12 blocks horizontally
     * and 3 vertically qualifies.
     */
    @Override
    public boolean m_8036_() {
        if (!guard.m_6084_() || guard.m_5448_() != null) {
            return false;
        }
        long dayTime = guard.m_9236_().m_46468_() % 24000;
        if (dayTime > 12000) {
            return false;
        }
        if (guard.m_217043_().m_188503_(150) != 0) {
            return false;
        }

        List<ArmorStand> dummies = guard.m_9236_().m_45976_(
                ArmorStand.class,
                guard.m_20191_().m_82377_(12.0D, 3.0D, 12.0D)
        );
        if (dummies.isEmpty()) {
            return false;
        }

        dummy = dummies.get(guard.m_217043_().m_188503_(dummies.size()));
        return true;
    }

    /**
     * Checking for a target here makes combat interrupt training at once instead of waiting out
     * the duration.
     */
    @Override
    public boolean m_8045_() {
        return dummy != null
                && dummy.m_6084_()
                && trainingDuration < 160
                && guard.m_5448_() == null;
    }

    @Override
    public void m_8056_() {
        trainingDuration = 0;
        strikeCooldown = 0;
        if (dummy != null) {
            guard.m_21573_().m_5624_(dummy, 0.75D);
        }
    }

    /**
     * strikeCooldown is left as is here because start resets it.
     */
    @Override
    public void m_8041_() {
        dummy = null;
        trainingDuration = 0;
    }

    @Override
    public void m_8037_() {
        if (dummy == null) {
            return;
        }

        trainingDuration++;
        guard.m_21563_().m_24960_(dummy, 30.0F, 30.0F);

        // A squared distance above 4 means farther than 2 blocks. The guard re-paths each such
        // tick and returns before the cooldown is touched.
        double distSq = guard.m_20280_(dummy);
        if (distSq > 4.0D) {
            guard.m_21573_().m_5624_(dummy, 0.75D);
            return;
        }

        guard.m_21573_().m_26573_();
        if (strikeCooldown <= 0) {
            guard.m_6674_(InteractionHand.MAIN_HAND);
            guard.m_9236_().m_5594_(null, dummy.m_20183_(), SoundEvents.f_11675_, SoundSource.BLOCKS, 0.8F, 1.2F);
            if (guard.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123797_,
                        dummy.m_20185_(),
                        dummy.m_20186_() + 1.2D,
                        dummy.m_20189_(),
                        5,
                        0.2D,
                        0.2D,
                        0.2D,
                        0.1D
                );
            }
            // The random bound of 15 gives 0–14, so swings are 25 to 39 ticks apart.
            strikeCooldown = 25 + guard.m_217043_().m_188503_(15);
        } else {
            strikeCooldown--;
        }
    }
}
