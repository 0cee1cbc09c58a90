// Stand-in for Minecraft's PressurePlateBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A plate that is pressed (and powers its neighbours) while an entity it senses stands on it; it
 * looks again every 20 ticks and springs back when nobody is there.
 */
public class PressurePlateBlock extends Block {
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    private static final VoxelShape UP_SHAPE = m_49796_(1, 0, 1, 15, 1, 15);
    private static final VoxelShape DOWN_SHAPE = m_49796_(1, 0, 1, 15, 0.5, 15);

    private final Sensitivity sensitivity;
    private final BlockSetType type;

    public PressurePlateBlock(Sensitivity sensitivity, BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.sensitivity = sensitivity;
        this.type = type;
        m_49959_(m_49966_().m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWERED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(POWERED) ? DOWN_SHAPE : UP_SHAPE;
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only a sturdy full top face below holds this plate, whereas Minecraft's pressure plate
        // also stands on a block that supports just the centre of its top face.
        return level.m_8055_(pos.m_7495_()).isFaceSturdy(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && !state.m_61143_(POWERED)) check(state, level, pos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(POWERED)) check(state, level, pos);
    }

    private void check(BlockState state, Level level, BlockPos pos) {
        // The sensed box here runs from 1/8 to 7/8 across the cell, whereas Minecraft's runs from
        // 1/16 to 15/16, so an entity near the edge can press the real plate but not this one.
        AABB area = new AABB(pos.m_123341_() + 0.125, pos.m_123342_(), pos.m_123343_() + 0.125,
                pos.m_123341_() + 0.875, pos.m_123342_() + 0.25, pos.m_123343_() + 0.875);
        Class<? extends Entity> sensed = sensitivity == Sensitivity.MOBS ? LivingEntity.class : Entity.class;
        boolean pressed = !level.m_6443_(sensed, area, e -> !(e instanceof Player p && p.m_5833_())).isEmpty();
        if (pressed != state.m_61143_(POWERED)) {
            level.m_7731_(pos, state.m_61124_(POWERED, pressed), 3);
            updateNeighbours(level, pos.m_7495_(), this);
            // Minecraft also sends a block activate or deactivate game event when the plate
            // changes, and this stub sends none.
            level.m_5594_(null, pos, pressed ? type.pressurePlateClickOn() : type.pressurePlateClickOff(),
                    SoundSource.BLOCKS, 0.3F, pressed ? 0.8F : 0.7F);
        }
        if (pressed) level.scheduleTick(pos, this, 20);
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    /** A pressed plate powers the block under it through and through. */
    @Override
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return dir == Direction.UP ? getSignal(state, level, pos, dir) : 0;
    }

    /** What presses the plate: any entity, or living ones only. */
    public static enum Sensitivity {
        EVERYTHING,
        MOBS
    }
}
