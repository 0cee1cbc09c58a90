/*
 * An AI goal that lets a Dragonfolk mob stand with a nearby member of the same civilization. While
 * the goal runs, the mob walks to the partner, looks at it, and emits particles at intervals.
 * canUse picks the partner, start begins pathing, tick counts time, and stop clears the partner
 * and counter. MOVE and LOOK flags keep other goals using those controls from running alongside
 * it.
 */
package com.drarelio.draconicreign.entity.ai;

import com.drarelio.draconicreign.entity.dragonfolk.AbstractDragonfolkEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;

public class DragonfolkSocializeGoal extends Goal {
    private final AbstractDragonfolkEntity mob;
    private AbstractDragonfolkEntity partner;
    /**
     * Counts ticks since start and is reset in both start and stop. canContinueToUse reads it
     * against the 140-tick limit.
     */
    private int socializeTicks;

    public DragonfolkSocializeGoal(AbstractDragonfolkEntity mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Refuses while dead or targeting. It also refuses after day time 12500: for example, total
     * time 30000 gives 6000 and passes, while 13000 fails. It then passes only 1 time in 120
     * before the entity search runs.
     */
    @Override
    public boolean m_8036_() {
        if (!mob.m_6084_() || mob.m_5448_() != null) {
            return false;
        }
        long dayTime = mob.m_9236_().m_46468_() % 24000;
        if (dayTime > 12500) {
            return false;
        }
        if (mob.m_217043_().m_188503_(120) != 0) {
            return false;
        }

        // Searches 6 blocks horizontally and 2 vertically for other living Dragonfolk whose
        // civilization id matches, ignoring case.
        List<AbstractDragonfolkEntity> nearby = mob.m_9236_().m_6443_(
                AbstractDragonfolkEntity.class,
                mob.m_20191_().m_82377_(6.0D, 2.0D, 6.0D),
                entity -> entity != mob
                        && entity.m_6084_()
                        && entity.getCivilizationId().equalsIgnoreCase(mob.getCivilizationId())
        );
        if (nearby.isEmpty()) {
            return false;
        }

        partner = nearby.get(mob.m_217043_().m_188503_(nearby.size()));
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Ends after 140 ticks, or once m_20280_ to the partner reaches 144 (12 blocks), beyond any
        // partner the search box finds.
        return partner != null
                && partner.m_6084_()
                && socializeTicks < 140
                && mob.m_20280_(partner) < 144.0D;
    }

    /**
     * Walks toward the partner at 0.65 speed. The tick method keeps only the look control, so this
     * path is not renewed if the partner moves.
     */
    @Override
    public void m_8056_() {
        socializeTicks = 0;
        if (partner != null) {
            mob.m_21573_().m_5624_(partner, 0.65D);
        }
    }

    @Override
    public void m_8041_() {
        partner = null;
        socializeTicks = 0;
    }

    @Override
    public void m_8037_() {
        if (partner == null) {
            return;
        }

        socializeTicks++;
        mob.m_21563_().m_24960_(partner, 30.0F, 30.0F);

        // Fires on ticks 25, 50, 75, 100 and 125, giving five bursts of 2 particles in a full
        // 140-tick session.
        if (socializeTicks % 25 == 0 && mob.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123748_,
                    mob.m_20185_(),
                    mob.m_20188_() + 0.35D,
                    mob.m_20189_(),
                    2,
                    0.2D,
                    0.1D,
                    0.2D,
                    0.02D
            );
        }
    }
}
