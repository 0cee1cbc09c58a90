// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Now and then (1 in 120 ticks) walks to a random dry, standable spot within 10 blocks. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private BlockPos wanted;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        RandomSource random = mob.m_217043_();
        if (random.m_188503_(120) != 0) {
            return false;
        }
        BlockPos origin = mob.m_20183_();
        Level level = mob.m_9236_();
        // Minecraft picks the spot through its pathfinding-based land position search, while this
        // stub tries up to 10 random cells, checked only by their block states.
        for (int i = 0; i < 10; i++) {
            BlockPos pos = new BlockPos(origin.m_123341_() + random.m_188503_(21) - 10,
                    origin.m_123342_() + random.m_188503_(7) - 3, origin.m_123343_() + random.m_188503_(21) - 10);
            BlockState ground = level.m_8055_(pos.m_7495_());
            if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()
                    && !ground.m_60795_() && !ground.m_60713_(Blocks.f_49990_)) {
                wanted = pos;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wanted.m_123341_() + 0.5D, wanted.m_123342_(), wanted.m_123343_() + 0.5D, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
