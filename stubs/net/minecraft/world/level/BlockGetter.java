// Stand-in for Minecraft's BlockGetter: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState m_8055_(BlockPos pos);

    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /**
     * Walks the blocks the segment passes through, in order, and returns the first hit on a
     * block's collision shape; a miss carries the end point.
     */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int ex = (int) Math.floor(to.f_82479_), ey = (int) Math.floor(to.f_82480_), ez = (int) Math.floor(to.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        // t at which the segment crosses the next cell border on each axis, and the t step per cell
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy,
                tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        int cells = Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z);
        for (int i = 0; i <= cells; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipBlock(pos, ctx.getBlockShape(m_8055_(pos), this, pos), from, to);
            if (hit != null) return hit;
            if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
            else if (ty <= tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        Vec3 back = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, nearest(back.f_82479_, back.f_82480_, back.f_82481_), BlockPos.m_274446_(to));
    }

    /** The nearest entry of the segment into one of the shape's boxes (block-local) at pos. */
    @Nullable
    private static BlockHitResult clipBlock(BlockPos pos, net.minecraft.world.phys.shapes.VoxelShape shape, Vec3 from, Vec3 to) {
        double best = Double.MAX_VALUE;
        Direction face = null;
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        for (AABB b : shape.m_83299_()) {
            double[] lo = {b.f_82288_ + pos.m_123341_(), b.f_82289_ + pos.m_123342_(), b.f_82290_ + pos.m_123343_()};
            double[] hi = {b.f_82291_ + pos.m_123341_(), b.f_82292_ + pos.m_123342_(), b.f_82293_ + pos.m_123343_()};
            double tMin = 0, tMax = 1;
            int axis = -1;
            boolean missed = false;
            for (int a = 0; a < 3 && !missed; a++) {
                // With a zero-length segment every axis takes this branch, so a start inside a box
                // still counts as a hit, with the face DOWN that nearest picks for a zero vector.
                // The game's shape clip returns no hit when the segment is that short.
                if (d[a] == 0) {
                    missed = o[a] < lo[a] || o[a] > hi[a];
                    continue;
                }
                double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
                if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
                if (t1 > tMin) { tMin = t1; axis = a; }
                tMax = Math.min(tMax, t2);
                missed = tMin > tMax;
            }
            if (missed || tMin >= best) continue;
            best = tMin;
            // Started inside the box: the face is the one the ray points away from
            int a = axis >= 0 ? axis : (Math.abs(d[0]) >= Math.abs(d[1]) && Math.abs(d[0]) >= Math.abs(d[2]) ? 0 : Math.abs(d[1]) >= Math.abs(d[2]) ? 1 : 2);
            face = nearest(a == 0 ? -d[0] : 0, a == 1 ? -d[1] : 0, a == 2 ? -d[2] : 0);
        }
        if (face == null) return null;
        // A ray that starts inside a box is reported at its start with the inside flag false. The
        // game's shape clip marks that case as inside and puts the point a thousandth of the ray
        // onward.
        return new BlockHitResult(new Vec3(o[0] + d[0] * best, o[1] + d[1] * best, o[2] + d[2] * best), face, pos, false);
    }

    /** The direction closest to the vector. */
    private static Direction nearest(double x, double y, double z) {
        Direction bestDir = Direction.NORTH;
        double best = -Double.MAX_VALUE;
        for (Direction dir : Direction.values()) {
            double dot = x * dir.getStepX() + y * dir.getStepY() + z * dir.getStepZ();
            if (dot > best) { best = dot; bestDir = dir; }
        }
        return bestDir;
    }
}
