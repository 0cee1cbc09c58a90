// Stand-in for Minecraft's DoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A two-block door. Both halves keep the same facing, hinge and open flag; a hand opens it when
 * its block set allows, and a redstone signal at either half holds it open. A half whose other
 * half is gone goes too.
 */
public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoorHingeSide> f_52728_ = BlockStateProperties.DOOR_HINGE;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.DOUBLE_BLOCK_HALF;

    private final BlockSetType type;

    public DoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        m_49959_(m_49966_().m_61124_(f_52726_, Direction.NORTH).m_61124_(OPEN, false)
                .m_61124_(f_52728_, DoorHingeSide.LEFT).m_61124_(POWERED, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    public BlockSetType type() { return type; }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52730_, f_52726_, OPEN, f_52728_, POWERED);
    }

    /** Needs room for the upper half; the hinge goes away from a door of the same facing to the left. */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // Only the block above is tested for replaceability; Minecraft's door also refuses
        // placement at the top of the build height.
        if (!level.m_8055_(pos.m_7494_()).m_60629_(context)) return null;
        Direction facing = context.m_8125_();
        // Only a matching door on the left can flip the hinge here; Minecraft also weighs the
        // blocks on both sides and where the clicked face was hit.
        BlockState left = level.m_8055_(pos.m_121945_(facing.m_122427_().m_122424_()));
        boolean pairs = left.m_60734_() instanceof DoorBlock && left.m_61143_(f_52726_) == facing
                && left.m_61143_(f_52728_) == DoorHingeSide.LEFT;
        boolean powered = level.m_276867_(pos) || level.m_276867_(pos.m_7494_());
        return m_49966_().m_61124_(f_52726_, facing).m_61124_(f_52728_, pairs ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT)
                .m_61124_(POWERED, powered).m_61124_(OPEN, powered).m_61124_(f_52730_, DoubleBlockHalf.LOWER);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(f_52730_, DoubleBlockHalf.UPPER), 3);
    }

    /** The lower half stands on a solid block, the upper half on its lower half. */
    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? below.isFaceSturdy(level, pos.m_7495_(), Direction.UP)
                : below.m_60713_(this) && below.m_61143_(f_52730_) == DoubleBlockHalf.LOWER;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        if (!type.canOpenByHand()) return InteractionResult.PASS;
        boolean open = !state.m_61143_(OPEN);
        setOpen(state, level, pos, open, state.m_61143_(POWERED));
        playSound(level, player, pos, open);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean movedByPiston) {
        BlockPos otherPos = otherHalf(state, pos);
        BlockState other = level.m_8055_(otherPos);
        if (!other.m_60713_(this) || other.m_61143_(f_52730_) == state.m_61143_(f_52730_)) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            return;
        }
        if (level.f_46443_) return;
        boolean powered = level.m_276867_(pos) || level.m_276867_(otherPos);
        if (powered != state.m_61143_(POWERED)) {
            if (powered != state.m_61143_(OPEN)) playSound(level, null, pos, powered);
            setOpen(state, level, pos, powered, powered);
        }
    }

    private void setOpen(BlockState state, Level level, BlockPos pos, boolean open, boolean powered) {
        level.m_7731_(pos, state.m_61124_(OPEN, open).m_61124_(POWERED, powered), 10);
        BlockPos otherPos = otherHalf(state, pos);
        BlockState other = level.m_8055_(otherPos);
        if (other.m_60713_(this)) level.m_7731_(otherPos, other.m_61124_(OPEN, open).m_61124_(POWERED, powered), 10);
    }

    private static BlockPos otherHalf(BlockState state, BlockPos pos) {
        return state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
    }

    private void playSound(Level level, @Nullable Player player, BlockPos pos, boolean open) {
        level.m_5594_(player, pos, open ? type.doorOpen() : type.doorClose(), SoundSource.BLOCKS, 1.0F,
                level.f_46441_.m_188501_() * 0.1F + 0.9F);
        level.m_142346_(player, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
    }

    /** A 3-pixel panel on the far side of the cell; open, it swings a quarter turn toward the hinge. */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(f_52726_);
        if (state.m_61143_(OPEN)) {
            boolean right = state.m_61143_(f_52728_) == DoorHingeSide.RIGHT;
            facing = right ? facing.m_122427_().m_122424_() : facing.m_122427_();
        }
        return panel(facing.m_122424_());
    }

    /** A 3-pixel panel against side dir of the cell. */
    static VoxelShape panel(Direction dir) {
        return switch (dir) {
            case NORTH -> m_49796_(0, 0, 0, 16, 16, 3);
            case SOUTH -> m_49796_(0, 0, 13, 16, 16, 16);
            case WEST -> m_49796_(0, 0, 0, 3, 16, 16);
            case EAST -> m_49796_(13, 0, 0, 16, 16, 16);
            case DOWN -> m_49796_(0, 0, 0, 16, 3, 16);
            case UP -> m_49796_(0, 13, 0, 16, 16, 16);
        };
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_52726_, rotation.m_55954_(state.m_61143_(f_52726_)));
    }
}
