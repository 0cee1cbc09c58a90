// Stand-in for Minecraft's LeapAtTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** From the ground, jumps at a target 2 to 4 blocks away (1 chance in 5 per tick). */
public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        double d = mob.m_20280_(target);
        return d >= 4.0D && d <= 16.0D && mob.onGround() && mob.m_217043_().m_188503_(5) == 0;
    }

    @Override
    public boolean m_8045_() {
        // Here the leap ends right after it starts; in the game the goal keeps running, holding
        // MOVE, until the mob is on the ground again.
        return false;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = mob.m_5448_();
        Vec3 motion = mob.m_20184_();
        Vec3 dir = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
        if (dir.m_82553_() > 1.0E-4D) {
            dir = dir.m_82541_().m_82490_(0.4D).m_82549_(motion.m_82490_(0.2D));
        }
        mob.m_20334_(dir.f_82479_, yd, dir.f_82481_);
    }
}
