// Stand-in for Minecraft's PanicGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** When hurt by a mob or burning, runs to a spot away from the attacker (anywhere if none). */
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private Vec3 fleeTo;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null && !mob.m_6060_()) {
            return false;
        }
        fleeTo = awayFrom(mob, attacker == null ? null : attacker.m_20182_(), 8.0D);
        return true;
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, speedModifier);
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    /** A point dist blocks from the mob, away from threat (a random direction without one), at the mob's height. */
    static Vec3 awayFrom(PathfinderMob mob, @Nullable Vec3 threat, double dist) {
        Vec3 pos = mob.m_20182_();
        double jitter = (mob.m_217043_().m_188500_() - 0.5D) * Math.PI / 2.0D;
        double angle = threat == null || (threat.f_82479_ == pos.f_82479_ && threat.f_82481_ == pos.f_82481_)
                ? mob.m_217043_().m_188500_() * Math.PI * 2.0D
                : Math.atan2(pos.f_82481_ - threat.f_82481_, pos.f_82479_ - threat.f_82479_) + jitter;
        return new Vec3(pos.f_82479_ + Math.cos(angle) * dist, pos.f_82480_, pos.f_82481_ + Math.sin(angle) * dist);
    }
}
