// Stand-in for Minecraft's FarmBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Tilled soil, 15 pixels high. On a random tick it is soaked (moisture 7) with water within 4
 * blocks sideways, at its level or one above; otherwise it dries a step, and dry bare farmland
 * turns back to dirt.
 */
public class FarmBlock extends Block {
    public static final IntegerProperty f_53243_ = BlockStateProperties.MOISTURE;
    private static final VoxelShape SHAPE = m_49796_(0, 0, 0, 16, 15, 16);

    public FarmBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_53243_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_53243_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int moisture = state.m_61143_(f_53243_);
        if (nearWater(level, pos)) {
            if (moisture < 7) level.m_7731_(pos, state.m_61124_(f_53243_, 7), 2);
        } else if (moisture > 0) {
            level.m_7731_(pos, state.m_61124_(f_53243_, moisture - 1), 2);
        } else if (!(level.m_8055_(pos.m_7494_()).m_60734_() instanceof CropBlock)) {
            level.m_7731_(pos, Blocks.f_50493_.m_49966_(), 3);
        }
    }

    private static boolean nearWater(BlockGetter level, BlockPos pos) {
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-4, 0, -4), pos.m_7918_(4, 1, 4))) {
            if (level.m_8055_(p).m_60713_(Blocks.f_49990_)) return true;
        }
        return false;
    }
}
