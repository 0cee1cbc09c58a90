/*
 * A dragon-immune block with a horizontal facing and one of four shapes, all built once in the
 * constructor. Placement sets the facing opposite to the placer's look. Rotation and mirroring
 * change only the facing. m_5940_ looks the shape up from the current facing, so a turned or
 * mirrored block gets the matching shape without recomputing anything. FACING is the vanilla
 * horizontal facing property, so code that reads that property on this block sees the same value.
 */
package com.drarelio.draconicreign.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Dragon-immune decor that faces whoever placed it. The shape is given for NORTH and turned with
 * the facing.
 */
public class DirectionalDecorBlock extends DragonImmuneBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * The map is filled in the constructor and only read afterwards, with one entry for each
     * horizontal facing.
     */
    private final Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

    public DirectionalDecorBlock(BlockBehaviour.Properties properties, VoxelShape northShape) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
        // Each turn maps x to 1 - z and z to x, a quarter turn clockwise seen from above.
        AABB box = northShape.m_83215_();
        // NORTH keeps the shape as given, while the other three facings are each single boxes
        // built from box. In sixteenths, a north box from 2 to 14 along x and 4 to 12 along z
        // gives an east box from 4 to 12 along x and 2 to 14 along z, which the decor test checks.
        shapes.put(Direction.NORTH, northShape);
        shapes.put(Direction.EAST, Shapes.m_83048_(1 - box.f_82293_, box.f_82289_, box.f_82288_,
                1 - box.f_82290_, box.f_82292_, box.f_82291_));
        shapes.put(Direction.SOUTH, Shapes.m_83048_(1 - box.f_82291_, box.f_82289_, 1 - box.f_82293_,
                1 - box.f_82288_, box.f_82292_, 1 - box.f_82290_));
        shapes.put(Direction.WEST, Shapes.m_83048_(box.f_82290_, box.f_82289_, 1 - box.f_82291_,
                box.f_82293_, box.f_82292_, 1 - box.f_82288_));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // FACING only takes the four horizontal values put in the map, so this lookup always finds
        // a shape.
        return shapes.get(state.m_61143_(FACING));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * Only the facing changes here, and the shape follows it through the map lookup in m_5940_.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
