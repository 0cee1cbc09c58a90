// Stand-in for Minecraft's ClipContext: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A ray from one point to another, and what of a block it stops at. */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return block.shape(state, level, pos, collisionContext);
    }

    public static enum Block {
        COLLIDER;

        VoxelShape shape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
            return state.m_60742_(level, pos, ctx);
        }
    }

    /** Which fluids stop the ray; NONE: fluids are passed through. */
    public static enum Fluid {
        NONE
    }
}
