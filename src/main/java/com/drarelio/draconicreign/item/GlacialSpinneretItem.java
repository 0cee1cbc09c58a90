/*
 * A tool with one use action that first looks for a living target along the player's line of sight
 * out to 30 blocks and, failing that, ray-casts for a block. A target that is hit is damaged,
 * frozen, slowed and pulled toward the player, while a block hit launches the player toward the
 * hit point. Motion, damage and durability changes happen only when m_5776_ is false, and
 * particles are drawn only when it is true. Sounds and the cooldown run on both paths. If neither
 * a target nor a block is found, the stack passes back with nothing changed.
 */
package com.drarelio.draconicreign.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

public class GlacialSpinneretItem extends Item {
    public GlacialSpinneretItem(Properties properties) {
        super(properties.m_41503_(128));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        double reach = 30.0;
        Vec3 targetPos = eyePos.m_82549_(lookVec.m_82490_(reach));

        // Broad-phase search: the player's box is stretched along the full 30-block look vector
        // and grown by 1.5 on every side, so every candidate that could touch the sight line is
        // collected before the exact test below.
        AABB reachBox = player.m_20191_().m_82369_(lookVec.m_82490_(reach)).m_82400_(1.5D);
        LivingEntity hitEntity = null;
        // closestDist starts at 30 * 30 = 900 and only shrinks. The loop therefore keeps the
        // qualifying target with the smallest m_20280_ value, and on a tie it keeps the one found
        // first.
        double closestDist = reach * reach;

        for (LivingEntity target : level.m_6443_(LivingEntity.class, reachBox, e -> e != player && e.m_6084_())) {
            // Each candidate's box is grown by 0.5 before being clipped against the eye-to-target
            // segment, which widens the aim tolerance. Only targets whose enlarged box the segment
            // actually crosses compete for closest.
            AABB targetBox = target.m_20191_().m_82400_(0.5D);
            if (targetBox.m_82371_(eyePos, targetPos).isPresent()) {
                double dist = player.m_20280_(target);
                if (dist < closestDist) {
                    closestDist = dist;
                    hitEntity = target;
                }
            }
        }

        // A target hit takes priority: the block ray-cast further down runs only when this search
        // found nothing.
        if (hitEntity != null) {
            if (!level.m_5776_()) {
                // Damage, freeze and slow the target
                hitEntity.m_6469_(level.m_269111_().m_269109_(), 10.0F);
                hitEntity.m_146917_(240); // Freezing/snared
                hitEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3)); // Slowness 4

                // Pull them toward player
                Vec3 pull = player.m_20182_().m_82546_(hitEntity.m_20182_()).m_82541_().m_82490_(1.2D);
                hitEntity.m_20334_(pull.f_82479_, 0.4D, pull.f_82481_);
                hitEntity.f_19864_ = true;

                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.5F, 1.4F);
            level.m_6263_(null, hitEntity.m_20185_(), hitEntity.m_20186_(), hitEntity.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.2F, 0.8F);
            // A target hit sets a 20-tick cooldown, longer than the 15 used for a block grapple.
            // Both are set whichever side runs the method.
            player.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // Reached only when no target was found. The clip stops at block colliders and ignores
        // fluids, so water or lava along the line does not end the grapple.
        ClipContext context = new ClipContext(eyePos, targetPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        BlockHitResult blockHit = level.m_45547_(context);

        if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
            Vec3 hitVec = blockHit.m_82450_();

            if (!level.m_5776_()) {
                // Grapple player toward target block
                Vec3 grappleMotion = hitVec.m_82546_(player.m_20182_()).m_82541_().m_82490_(1.9D);
                player.m_20334_(grappleMotion.f_82479_, Math.max(0.5D, grappleMotion.f_82480_ + 0.35D), grappleMotion.f_82481_);
                player.f_19864_ = true;
                player.f_19789_ = 0.0F;
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }

            if (level.m_5776_()) {
                // Particle thread
                for (int i = 0; i < 20; i++) {
                    double t = i / 20.0;
                    double px = eyePos.f_82479_ + (hitVec.f_82479_ - eyePos.f_82479_) * t;
                    double py = eyePos.f_82480_ + (hitVec.f_82480_ - eyePos.f_82480_) * t;
                    double pz = eyePos.f_82481_ + (hitVec.f_82481_ - eyePos.f_82481_) * t;
                    level.m_7106_(ParticleTypes.f_175821_, px, py, pz, 0.0D, 0.0D, 0.0D);
                }
            }
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.5F, 1.2F);
            player.m_36335_().m_41524_(this, 15);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // With no target and no block within reach, there is no cooldown, sound or durability
        // loss.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        tooltip.add(Component.m_237115_("tooltip.draconicreign.glacial_spinneret_1").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.draconicreign.glacial_spinneret_2").m_130940_(ChatFormatting.GRAY));
    }
}
