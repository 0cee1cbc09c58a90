// Stand-in for Minecraft's FloatGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Swims up while the mob is in water or lava. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        BlockState state = mob.m_9236_().m_8055_(mob.m_20183_());
        return state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_);
    }

    @Override
    public void m_8037_() {
        if (mob.m_217043_().m_188501_() < 0.8F) {
            Vec3 motion = mob.m_20184_();
            mob.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, 0.12D), motion.f_82481_);
        }
    }
}
