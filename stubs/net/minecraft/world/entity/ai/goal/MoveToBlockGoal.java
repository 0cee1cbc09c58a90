// Stand-in for Minecraft's MoveToBlockGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

/**
 * Every second or two looks for the nearest block within range that m_6465_ accepts, walks onto it
 * and stays there while it is still valid (at most 1200 ticks).
 */
public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob mob;
    public final double speedModifier;
    private final int searchRange;
    private final int verticalSearchRange;
    protected BlockPos f_25602_;
    protected int nextStartTick;
    protected int tryTicks;
    private boolean reachedTarget;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);

    @Override
    public boolean m_8036_() {
        if (nextStartTick > 0) {
            --nextStartTick;
            return false;
        }
        // Minecraft waits 200 plus up to 199 random ticks between searches, halved by its
        // tick-delay reduction, while this stub waits 20 to 39.
        nextStartTick = 20 + mob.m_217043_().m_188503_(20);
        return findNearestBlock();
    }

    /**
     * Minecraft scans outward and takes the first valid block inside the mob's restriction, while
     * this stub scans the whole box and keeps the one with the least squared offset.
     */
    private boolean findNearestBlock() {
        BlockPos origin = mob.m_20183_();
        BlockPos found = null;
        double best = Double.MAX_VALUE;
        for (int dy = -verticalSearchRange; dy <= verticalSearchRange; dy++) {
            for (int dx = -searchRange; dx <= searchRange; dx++) {
                for (int dz = -searchRange; dz <= searchRange; dz++) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    double d = (double) dx * dx + dy * dy + dz * dz;
                    if (d < best && m_6465_(mob.m_9236_(), pos)) {
                        best = d;
                        found = pos;
                    }
                }
            }
        }
        if (found != null) {
            f_25602_ = found;
        }
        return found != null;
    }

    @Override
    public boolean m_8045_() {
        return tryTicks <= 1200 && m_6465_(mob.m_9236_(), f_25602_);
    }

    @Override
    public void m_8056_() {
        tryTicks = 0;
        reachedTarget = false;
        moveToTarget();
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        Vec3 top = new Vec3(f_25602_.m_123341_() + 0.5D, f_25602_.m_123342_() + 1.0D, f_25602_.m_123343_() + 0.5D);
        reachedTarget = mob.m_20182_().m_82557_(top) <= 1.0D;
        ++tryTicks;
        if (!reachedTarget && mob.m_21573_().m_26571_()) {
            moveToTarget();
        }
    }

    private void moveToTarget() {
        mob.m_21573_().m_26519_(f_25602_.m_123341_() + 0.5D, f_25602_.m_123342_() + 1.0D, f_25602_.m_123343_() + 0.5D,
                speedModifier);
    }

    protected boolean m_25625_() {
        return reachedTarget;
    }
}
