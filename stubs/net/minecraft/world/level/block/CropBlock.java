// Stand-in for Minecraft's CropBlock: only what this mod calls.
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

/**
 * A crop on farmland: each random tick it may grow one stage, one time in three on moist
 * farmland and one in six on dry, until its last stage.
 */
public class CropBlock extends BushBlock {
    public static final IntegerProperty f_52244_ = BlockStateProperties.AGE_7;

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(getAgeProperty(), 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }

    protected IntegerProperty getAgeProperty() { return f_52244_; }

    public int getMaxAge() {
        var ages = getAgeProperty().getPossibleValues();
        return ages.get(ages.size() - 1);
    }

    public boolean m_52307_(BlockState state) {
        return state.m_61143_(getAgeProperty()) >= getMaxAge();
    }

    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(getAgeProperty(), age);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50093_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return !m_52307_(state);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Growth here looks only at the farmland's moisture. Minecraft's crop also needs a light
        // level of 9 or more, and takes its odds from the farmland and crops around it.
        if (m_52307_(state)) return;
        BlockState soil = level.m_8055_(pos.m_7495_());
        boolean moist = soil.m_60713_(Blocks.f_50093_) && soil.m_61143_(FarmBlock.f_53243_) > 0;
        if (random.m_188503_(moist ? 3 : 6) == 0) {
            level.m_7731_(pos, state.m_61124_(getAgeProperty(), state.m_61143_(getAgeProperty()) + 1), 2);
        }
    }
}
