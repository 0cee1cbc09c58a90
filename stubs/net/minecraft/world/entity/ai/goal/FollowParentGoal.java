// Stand-in for Minecraft's FollowParentGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.animal.Animal;

/** A baby walks after the nearest adult of its kind while 3 to 16 blocks away from it. */
public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    private Animal parent;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (animal.m_146764_() >= 0) {
            return false;
        }
        parent = null;
        double best = Double.MAX_VALUE;
        for (Animal other : animal.m_9236_().m_6443_(animal.getClass(), animal.m_20191_().m_82377_(8.0D, 4.0D, 8.0D),
                other -> other.m_146764_() >= 0)) {
            double d = animal.m_20280_(other);
            if (d < best) {
                best = d;
                parent = other;
            }
        }
        return parent != null && best >= 9.0D;
    }

    @Override
    public boolean m_8045_() {
        if (animal.m_146764_() >= 0 || !parent.m_6084_()) {
            return false;
        }
        double d = animal.m_20280_(parent);
        return d >= 9.0D && d <= 256.0D;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        parent = null;
    }

    @Override
    public void m_8037_() {
        if (--timeToRecalcPath <= 0) {
            // The game resets the countdown to adjustedTickDelay(10) rather than a plain 10.
            timeToRecalcPath = 10;
            animal.m_21573_().m_5624_(parent, speedModifier);
        }
    }
}
