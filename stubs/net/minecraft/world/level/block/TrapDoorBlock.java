// Stand-in for Minecraft's TrapDoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A hatch lying in the bottom or top of its cell; open, it stands against the side opposite its
 * facing. A hand opens it when its block set allows; a redstone signal holds it open.
 */
public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    private final BlockSetType type;

    public TrapDoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(OPEN, false)
                .m_61124_(HALF, Half.BOTTOM).m_61124_(POWERED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's trapdoor also has a waterlogged property, whereas this stub has none, so its
        // trapdoors never hold water.
        builder.m_61104_(f_54117_, OPEN, HALF, POWERED);
    }

    /** On a wall it faces out of the clicked face and takes the clicked half; on a floor or ceiling it faces back at the player. */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        BlockPos pos = context.m_8083_();
        BlockState state;
        // Minecraft takes this wall branch only when the placement does not replace the clicked
        // block, whereas this stub takes it for every horizontal clicked face.
        if (face.m_122434_() != Direction.Axis.Y) {
            boolean top = context.getClickLocation().f_82480_ - pos.m_123342_() > 0.5;
            state = m_49966_().m_61124_(f_54117_, face).m_61124_(HALF, top ? Half.TOP : Half.BOTTOM);
        } else {
            state = m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_())
                    .m_61124_(HALF, face == Direction.UP ? Half.BOTTOM : Half.TOP);
        }
        boolean powered = context.m_43725_().m_276867_(pos);
        return state.m_61124_(OPEN, powered).m_61124_(POWERED, powered);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        boolean open = !state.m_61143_(OPEN);
        level.m_7731_(pos, state.m_61124_(OPEN, open), 2);
        playSound(level, player, pos, open);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        if (level.f_46443_) return;
        boolean powered = level.m_276867_(pos);
        if (powered != state.m_61143_(POWERED)) {
            if (powered != state.m_61143_(OPEN)) playSound(level, null, pos, powered);
            level.m_7731_(pos, state.m_61124_(POWERED, powered).m_61124_(OPEN, powered), 2);
        }
    }

    private void playSound(Level level, @Nullable Player player, BlockPos pos, boolean open) {
        level.m_5594_(player, pos, open ? type.trapdoorOpen() : type.trapdoorClose(), SoundSource.BLOCKS, 1.0F,
                level.f_46441_.m_188501_() * 0.1F + 0.9F);
        level.m_142346_(player, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.m_61143_(OPEN)) return DoorBlock.panel(state.m_61143_(f_54117_).m_122424_());
        return DoorBlock.panel(state.m_61143_(HALF) == Half.TOP ? Direction.UP : Direction.DOWN);
    }
}
