/*
 * A horizontally facing shrine keyed by an element string. FACING is declared in m_7926_, defaults
 * to NORTH, is set on placement and follows rotate and mirror. A main-hand use then branches on
 * the element, first by side (effects, sound and message on one side, particles on the other) and
 * then by element, with "frost", "storm" and everything else treated as ember.
 */
package com.drarelio.draconicreign.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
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

public class DragonShrineBlock extends DragonImmuneBlock {

    /**
     * The only state property; m_7926_ must declare it or the constructor and placement could not
     * set it.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Compared by equals against "frost" and "storm"; any other value, including null, gets the
     * ember branch, because the literal is the receiver of equals.
     */
    private final String element;

    public DragonShrineBlock(BlockBehaviour.Properties properties, String element) {
        super(properties);
        this.element = element;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing comes from the placement context's direction through m_122424_, not from a
        // fixed value.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotates FACING with the given rotation so structures that rotate the block keep it aimed
        // consistently.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is expressed as a rotation of the current FACING via m_60717_.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * Exposes the raw string, which may differ from the three branch keys.
     */
    public String getElement() {
        return element;
    }

    /**
     * Only the main hand triggers a shrine; an off-hand use goes to the parent, so one click does
     * not apply the effects twice. Nothing consumes an item or sets a cooldown, so each use
     * reapplies the effects.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (hand == InteractionHand.MAIN_HAND) {
            if (!world.f_46443_) {
                // Server side logic: buffs for the player
                if ("frost".equals(element)) {
                    // 60 × 60 = 3600 ticks, the same length as the ember branch's 180 × 20; the
                    // other effects last 300 × 20 = 6000 ticks.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60 * 60, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300 * 20, 0));
                    world.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    player.m_5661_(Component.m_237115_("message.draconicreign.shrine_frost"), true);
                } else if ("storm".equals(element)) {
                    // Both storm effects use amplifier 1, one level above the frost and ember
                    // effects' 0.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 300 * 20, 1));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 300 * 20, 1));
                    world.m_5594_(null, pos, SoundEvents.f_12090_, SoundSource.BLOCKS, 0.4F, 1.2F);
                    player.m_5661_(Component.m_237115_("message.draconicreign.shrine_storm"), true);
                } else {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 300 * 20, 0));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 180 * 20, 0));
                    world.m_5594_(null, pos, SoundEvents.f_11705_, SoundSource.BLOCKS, 1.0F, 0.8F);
                    player.m_5661_(Component.m_237115_("message.draconicreign.shrine_ember"), true);
                }
            } else {
                // Client side visuals
                if ("frost".equals(element)) {
                    // Fifteen particles start one block above the centre, rising 0.1 and spreading
                    // sideways by (draw − 0.5) × 0.3; a draw of 0.0 gives −0.15.
                    for (int i = 0; i < 15; i++) {
                        world.m_7106_(ParticleTypes.f_175821_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                                (world.f_46441_.m_188500_() - 0.5) * 0.3, 0.1, (world.f_46441_.m_188500_() - 0.5) * 0.3);
                    }
                } else if ("storm".equals(element)) {
                    // Storm particles spread wider, at ×0.4, and rise faster, at 0.15.
                    for (int i = 0; i < 15; i++) {
                        world.m_7106_(ParticleTypes.f_175830_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                                (world.f_46441_.m_188500_() - 0.5) * 0.4, 0.15, (world.f_46441_.m_188500_() - 0.5) * 0.4);
                    }
                } else {
                    // Ember particles use the narrowest spread, ×0.2, so a draw of 1.0 gives 0.1.
                    for (int i = 0; i < 15; i++) {
                        world.m_7106_(ParticleTypes.f_123744_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                                (world.f_46441_.m_188500_() - 0.5) * 0.2, 0.1, (world.f_46441_.m_188500_() - 0.5) * 0.2);
                    }
                }
            }
            // The same call is made on both sides, with f_46443_ deciding the result; any
            // main-hand use returns here without reaching the parent.
            return InteractionResult.m_19078_(world.f_46443_);
        }
        return super.m_6227_(state, world, pos, player, hand, hit);
    }
}
