/*
 * Defines the dragonward totem, a facing block backed by a block entity. Placement scans a sphere
 * of radius 7 around the target and refuses it when another totem lies inside; otherwise the block
 * turns toward the placer. After placement, the server marks the block entity as player-placed,
 * and a later break by a player reads that flag to decide whether the block drops. Dragon entities
 * cannot destroy it, and its block entity ticks only on the server.
 */
package com.drarelio.draconicreign.block;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.draconicreign.block.entity.DragonwardTotemBlockEntity;
import com.drarelio.draconicreign.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

public class DragonwardTotemBlock extends BaseEntityBlock {

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public DragonwardTotemBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
		// Any entity of the dragon base type, including subclasses, is refused; every other entity
		// gets the inherited answer.
		if (entity instanceof EntityDragonBase) {
			return false;
		}
		return super.canEntityDestroy(state, level, pos, entity);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Returning null refuses the placement. For example, a totem 7 blocks east gives a squared
		// distance of 49, which is within the limit and blocks placement, while one at offset (5,
		// 5, 0) gives 50 and does not.
		BlockPos center = context.m_8083_();
		Level level = context.m_43725_();
		final int r = 7;
		// Walks the 15 by 15 by 15 cube around the target; the squared-distance test below trims
		// it to a sphere, and the equality test skips the target cell itself.
		for (BlockPos p : BlockPos.m_121940_(
				center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
			if (center.m_123331_(p) <= r * r && !p.equals(center)
					&& level.m_8055_(p).m_60713_(this)) {
				// The placer can be absent, so the warning goes to the action bar only when there
				// is a player.
				if (context.m_43723_() != null) {
					context.m_43723_().m_5661_(
							Component.m_237115_("message.draconicreign.totem_too_close"), true);
				}
				return null;
			}
		}
		// Uses the opposite of the placer's horizontal look direction, so the front faces the
		// placer.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);
		// Only the server sets the flag, and only when there is a placer, so totems put into the
		// world any other way are never marked here.
		if (!level.f_46443_ && placer != null) {
			BlockEntity be = level.m_7702_(pos);
			if (be instanceof DragonwardTotemBlockEntity totem) {
				totem.setPlayerPlaced(true);
			}
		}
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		if (!level.f_46443_) {
			BlockEntity be = level.m_7702_(pos);
			// Returning early also skips the inherited break handling.
			if (be instanceof DragonwardTotemBlockEntity totem && !totem.isPlayerPlaced()) {
				// Totems not placed by a player are broken without drops.
				level.m_46953_(pos, false, player);
				return;
			}
		}
		super.m_5707_(level, pos, state, player);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DragonwardTotemBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Gives no ticker on the client, so the tick logic runs only on the server.
		if (level.f_46443_) return null;
		// The helper returns a ticker only when the type is the registered totem type, which is
		// what lets the ticker take the totem block entity.
		return m_152132_(type, ModBlockEntities.DRAGONWARD_TOTEM.get(), DragonwardTotemBlockEntity::serverTick);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Set so the block draws its ordinary model rather than the invisible render shape the
		// entity-block base uses by default.
		return RenderShape.MODEL;
	}
}
