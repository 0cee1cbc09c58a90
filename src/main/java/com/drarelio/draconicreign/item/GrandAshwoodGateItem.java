/*
 * A block item that places the gate as twelve parts, laid out by getPartPos for px 0 to 2 and py 0
 * to 3. Placement first tests every part position with its own sub-context and fails without
 * changing the world if any one cannot be replaced. Only then does GrandAshwoodGateBlock.placeGate
 * write the gate. The sound is then taken from the state now at the clicked position, and one item
 * is removed unless the player is null or m_7500_ is true.
 */
package com.drarelio.draconicreign.item;

import com.drarelio.draconicreign.block.GrandAshwoodGateBlock;
import com.drarelio.draconicreign.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class GrandAshwoodGateItem extends BlockItem {
    public GrandAshwoodGateItem(Properties properties) {
        super(ModBlocks.GRAND_ASHWOOD_GATE.get(), properties);
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos clickedPos = context.m_8083_();
        // facing is m_8125_ passed through m_122424_. This one value drives both the part layout
        // and each sub-context, so the check and the placement agree on every position.
        Direction facing = context.m_8125_().m_122424_();
        Player player = context.m_43723_();

        // Verify if all 12 sub blocks can be placed
        for (int px = 0; px < 3; px++) {
            for (int py = 0; py < 4; py++) {
                BlockPos p = GrandAshwoodGateBlock.getPartPos(clickedPos, facing, px, py);
                BlockPlaceContext subContext = BlockPlaceContext.m_43644_(context, p, facing);
                if (!level.m_8055_(p).m_60629_(subContext)) {
                    return InteractionResult.FAIL;
                }
            }
        }

        // Place the multi-block gate
        GrandAshwoodGateBlock.placeGate(level, clickedPos, facing, false);

        BlockState placedState = level.m_8055_(clickedPos);
        SoundType soundType = placedState.getSoundType(level, clickedPos, player);
        // Volume is the midpoint between the sound type's volume and 1.0, and pitch is scaled by
        // 0.8. For example, a volume of 0.6 becomes 0.8 and a pitch of 1.0 becomes 0.8.
        level.m_5594_(player, clickedPos, soundType.m_56777_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);

        ItemStack itemInHand = context.m_43722_();
        // A null player still gets the gate placed, but the stack is never shrunk in that case.
        if (player != null && !player.m_7500_()) {
            itemInHand.m_41774_(1);
        }

        return InteractionResult.m_19078_(level.f_46443_);
    }
}
