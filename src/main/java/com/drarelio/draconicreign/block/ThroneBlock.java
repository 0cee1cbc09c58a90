/*
 * Defines the throne, a facing seat block whose outline joins a low base to a tall backrest on the
 * side opposite its facing. Placement turns it toward the placer, rotation and mirroring carry the
 * facing along, and using it on the server passes the position, player and facing to the seat
 * entity's sit-down routine.
 */
package com.drarelio.draconicreign.block;

import com.drarelio.draconicreign.entity.SeatEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Seat block with a backrest; using it sits the player down on a seat entity.
 */
public class ThroneBlock extends DragonImmuneBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * The base covers 14 by 14 pixels at half height, inset one pixel from each side.
     */
    private static final VoxelShape BASE = Block.m_49796_(1, 0, 1, 15, 8, 15);
    /**
     * Each backrest is 4 pixels thick and rises from 8 to 30 pixels, so it reaches into the block
     * above. It sits on the side away from the facing: a north-facing throne has its back at z 11
     * to 15, the south edge.
     */
    private static final VoxelShape NORTH_BACK = Block.m_49796_(1, 8, 11, 15, 30, 15);
    private static final VoxelShape SOUTH_BACK = Block.m_49796_(1, 8, 1, 15, 30, 5);
    private static final VoxelShape WEST_BACK = Block.m_49796_(11, 8, 1, 15, 30, 15);
    private static final VoxelShape EAST_BACK = Block.m_49796_(1, 8, 1, 5, 30, 15);

    /**
     * The shapes are combined once here, so the shape lookup only has to pick one by facing.
     */
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83110_(BASE, NORTH_BACK);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83110_(BASE, SOUTH_BACK);
    private static final VoxelShape SHAPE_WEST = Shapes.m_83110_(BASE, WEST_BACK);
    private static final VoxelShape SHAPE_EAST = Shapes.m_83110_(BASE, EAST_BACK);

    public ThroneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The property is horizontal only, so north as the default together with these three cases
        // covers every value.
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            case EAST -> SHAPE_EAST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Uses the opposite of the placer's horizontal look direction, so the seat faces the
        // placer.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        // Only the server tries to seat the player. When seating succeeds the server returns
        // success; when it fails, the code falls through to the consumed result. The client always
        // gets success.
        if (!level.f_46443_) {
            boolean success = SeatEntity.sitDown(level, pos, player, state.m_61143_(FACING));
            if (success) {
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation of the current facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
