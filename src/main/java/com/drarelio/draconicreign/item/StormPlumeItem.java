/*
 * Implements a usable item that launches its user upward, plays sounds and, on the server, tries
 * to call a lightning bolt where the user is looking. A 36-block ray from the eye picks a block
 * first, and only if no block is hit does it scan living entities along that ray. Lightning also
 * depends on the level state or the spot above the target. Each server use costs 1 durability, and
 * a cooldown of 30 is set on every use. Two translated tooltip lines describe it.
 */
package com.drarelio.draconicreign.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class StormPlumeItem extends Item {

    public StormPlumeItem(Properties properties) {
        // 96 is passed to m_41503_ on the properties; each server-side use later subtracts 1
        // through m_41622_.
        super(properties.m_41503_(96));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        Vec3 look = player.m_20154_();
        // Keeps 1.2 times the current horizontal speed plus 0.6 of the look vector, and replaces
        // vertical speed with a fixed 1.35; for example, standing still and looking along +x with
        // look.x = 1 gives an x speed of 0.6.
        player.m_20334_(player.m_20184_().f_82479_ * 1.2 + look.f_82479_ * 0.6, 1.35, player.m_20184_().f_82481_ * 1.2 + look.f_82481_ * 0.6);
        player.f_19864_ = true;
        player.f_19789_ = 0.0F;

        // Particles appear only when m_5776_ is true: 24 are spread around the player's base, each
        // with horizontal speed (r - 0.5) * 0.5, which for r in [0, 1) lies in [-0.25, 0.25).
        if (level.m_5776_()) {
            for (int i = 0; i < 24; i++) {
                level.m_7106_(
                    ParticleTypes.f_175830_,
                    player.m_20208_(1.5),
                    player.m_20186_() + 0.1,
                    player.m_20262_(1.5),
                    (level.f_46441_.m_188500_() - 0.5) * 0.5,
                    0.2,
                    (level.f_46441_.m_188500_() - 0.5) * 0.5);
            }
        }

        // Both sounds are played with a null player argument and outside the m_5776_ checks, so
        // they run on either side.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 1.2F, 1.8F);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11932_, SoundSource.PLAYERS, 1.5F, 0.8F);

        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            Vec3 eyePos = player.m_146892_();
            Vec3 targetRay = eyePos.m_82549_(look.m_82490_(36.0));
            // Fluids are ignored, so the ray passes through water to the first collider block.
            BlockHitResult hit = level.m_45547_(new ClipContext(eyePos, targetRay, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            BlockPos strikePos = null;

            // A block hit always wins, so an entity standing in front of that block is never
            // checked.
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                strikePos = hit.m_82425_();
            } else {
                AABB box = player.m_20191_().m_82369_(look.m_82490_(36.0)).m_82400_(2.0);
                // Checks entities in the order m_6443_ returns them and stops at the first whose
                // box meets the eye-to-target segment, which need not be the nearest; the user and
                // entities failing m_6084_ are excluded.
                for (LivingEntity entity : level.m_6443_(LivingEntity.class, box, e -> e != player && e.m_6084_())) {
                    if (entity.m_20191_().m_82371_(eyePos, targetRay).isPresent()) {
                        strikePos = entity.m_20183_();
                        break;
                    }
                }
            }

            // Without a target nothing strikes; with one, any of the three level checks is enough,
            // the last one testing the block above strikePos.
            if (strikePos != null && (level.m_46471_() || level.m_46470_() || level.m_45527_(strikePos.m_7494_()))) {
                LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
                // m_20615_ may return null, in which case no bolt is added but durability is still
                // used.
                if (bolt != null) {
                    bolt.m_20219_(Vec3.m_82539_(strikePos));
                    serverLevel.m_7967_(bolt);
                }
            }

            // The callback receives the user when the stack breaks and passes along the hand that
            // held it.
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }

        // Runs on both sides, whether or not lightning struck.
        player.m_36335_().m_41524_(this, 30);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        tooltip.add(Component.m_237115_("tooltip.draconicreign.storm_plume_1").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.draconicreign.storm_plume_2").m_130940_(ChatFormatting.GRAY));
    }
}
