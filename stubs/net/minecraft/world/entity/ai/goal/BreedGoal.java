// Stand-in for Minecraft's BreedGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

/** An animal in love walks to a mate of its kind in love; after 60 ticks close together they breed. */
public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speedModifier;
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!animal.isInLove()) {
            return false;
        }
        partner = null;
        double best = Double.MAX_VALUE;
        for (Animal other : animal.m_9236_().m_6443_(animal.getClass(), animal.m_20191_().m_82400_(8.0D),
                other -> animal.canMate(other))) {
            double d = animal.m_20280_(other);
            if (d < best) {
                best = d;
                partner = other;
            }
        }
        return partner != null;
    }

    @Override
    public boolean m_8045_() {
        return partner.m_6084_() && partner.isInLove() && loveTime < 60;
    }

    @Override
    public void m_8041_() {
        partner = null;
        loveTime = 0;
    }

    @Override
    public void m_8037_() {
        animal.m_21563_().m_24960_(partner, 10.0F, animal.m_8132_());
        animal.m_21573_().m_5624_(partner, speedModifier);
        ++loveTime;
        // The game checks loveTime against adjustedTickDelay(60), not a plain 60. It also casts
        // the level to ServerLevel instead of testing it, so there breeding is never skipped on
        // another kind of level.
        if (loveTime >= 60 && animal.m_20280_(partner) < 9.0D
                && animal.m_9236_() instanceof ServerLevel serverLevel) {
            animal.spawnChildFromBreeding(serverLevel, partner);
        }
    }
}
