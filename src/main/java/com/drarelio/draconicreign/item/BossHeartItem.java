/*
 * One item class serves three heart variants, with the Element given at construction choosing
 * every behavior. Using it starts a 300-tick cooldown and, on the server only, plays a sound,
 * spawns particles, buffs the user and hits living entities in a box around them with damage,
 * effects and, for lightning, bolts. While the stack sits in a hand, m_6883_ keeps refreshing a
 * short hidden effect for that element. The tooltip shows three translated lines colored by
 * element.
 */
package com.drarelio.draconicreign.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Elemental boss heart: an area ability on use and passive effects while held.
 */
public class BossHeartItem extends Item {

    public enum Element { FIRE, ICE, LIGHTNING }
    /**
     * Fixed per instance; each branch in m_7203_, m_6883_ and m_7373_ tests it, and a null element
     * would match none of them.
     */
    private final Element element;

    public BossHeartItem(Element element, Item.Properties properties) {
        // The property setters are chained here before super, so m_41487_(1) and Rarity.EPIC hold
        // for every heart whatever properties the caller passes.
        super(properties.m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
        this.element = element;
    }

    public Element getElement() { return element; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Shared cooldown for all hearts
        player.m_36335_().m_41524_(this, 300); // 15 seconds

        // Effects, sounds and damage run only on a ServerLevel; the client just returns the
        // holder.
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            Vec3 pos = player.m_20182_();
            
            if (element == Element.FIRE) {
                // ── PYROCLAST HEART ──
                serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.7F);
                serverLevel.m_8767_(ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 80, 4.0, 1.0, 4.0, 0.1);
                serverLevel.m_8767_(ParticleTypes.f_123756_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 30, 3.0, 0.5, 3.0, 0.05);
                
                // Self-buffs: Fire resistance so the user doesn't burn themselves.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 600, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 1));

                // Area Damage
                AABB aoe = new AABB(pos.f_82479_ - 10, pos.f_82480_ - 3, pos.f_82481_ - 10, pos.f_82479_ + 10, pos.f_82480_ + 5, pos.f_82481_ + 10);
                for (LivingEntity target : level.m_45976_(LivingEntity.class, aoe)) {
                    if (target != player && !target.m_7307_(player)) {
                        target.m_6469_(level.m_269111_().m_269233_(), 16.0f);
                        target.m_20254_(8);
                        // kb points from pos to the target, normalized and scaled to 1.2; a target
                        // 3 blocks east and 4 up normalizes to (0.6, 0.8, 0), so only 0.72 goes
                        // into x and the y is replaced by 0.4.
                        Vec3 kb = target.m_20182_().m_82546_(pos).m_82541_().m_82490_(1.2);
                        target.m_5997_(kb.f_82479_, 0.4, kb.f_82481_);
                    }
                }
            } else if (element == Element.ICE) {
                // ── CRYOVORA HEART ──
                serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12477_, SoundSource.PLAYERS, 2.5F, 0.5F);
                serverLevel.m_8767_(ParticleTypes.f_175821_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 100, 4.0, 1.0, 4.0, 0.15);
                serverLevel.m_8767_(ParticleTypes.f_123754_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 40, 3.0, 0.5, 3.0, 0.1);

                // Self-buffs
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));

                // Area Slow/Damage
                AABB aoe = new AABB(pos.f_82479_ - 10, pos.f_82480_ - 3, pos.f_82481_ - 10, pos.f_82479_ + 10, pos.f_82480_ + 5, pos.f_82481_ + 10);
                for (LivingEntity target : level.m_45976_(LivingEntity.class, aoe)) {
                    if (target != player && !target.m_7307_(player)) {
                        target.m_6469_(level.m_269111_().m_269109_(), 14.0f);
                        // Effect amplifiers count from zero, so 3 gives level IV of the effect.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 3));
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
                        target.m_146917_(200); // Quick freeze application
                    }
                }
            } else if (element == Element.LIGHTNING) {
                // ── TEMPEST HEART ──
                serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12090_, SoundSource.PLAYERS, 2.0F, 1.2F);
                serverLevel.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 100, 4.0, 1.5, 4.0, 0.2);
                
                // Self-buffs
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 2));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 400, 1));

                // Lightning Strikes (High Burst Damage), at most 5 targets
                AABB aoe = new AABB(pos.f_82479_ - 14, pos.f_82480_ - 3, pos.f_82481_ - 14, pos.f_82479_ + 14, pos.f_82480_ + 5, pos.f_82481_ + 14);
                int strikeCount = 0;
                for (LivingEntity target : level.m_45976_(LivingEntity.class, aoe)) {
                    // strikeCount stops new strikes after five but the loop still visits every
                    // entity; which five are struck follows the list order.
                    if (target != player && !target.m_7307_(player) && strikeCount < 5) {
                        LightningBolt bolt = 
                            EntityType.f_20465_.m_20615_(level);
                        // If the entity type yields null no bolt spawns, but the 15 damage below
                        // still lands and counts toward the five.
                        if (bolt != null) {
                            bolt.m_20219_(target.m_20182_());
                            bolt.m_20874_(false);
                            level.m_7967_(bolt);
                        }
                        target.m_6469_(level.m_269111_().m_269548_(), 15.0f);
                        strikeCount++;
                    }
                }
            }
        }
        // The flag passed here is the same side check that gates the server branch.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.m_5776_() && entity instanceof Player player) {
            // Compares by reference, so only that exact stack object in either hand counts, not an
            // equal copy.
            boolean isHeld = (player.m_21205_() == stack || player.m_21206_() == stack);
            if (isHeld) {
                if (element == Element.FIRE) {
                    player.m_20095_(); // Constant fire immunity while held
                    // Duration 40 with ambient, particles and icon turned off; reapplying it on
                    // each call keeps it from running out while held, and it lapses about 40 ticks
                    // after the heart leaves the hand.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, false));
                } else if (element == Element.ICE) {
                    player.m_146917_(0); // Constant freeze immunity while held
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false, false));
                } else if (element == Element.LIGHTNING) {
                    // Amplifier 1 gives the second level of the effect.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 1, false, false, false));
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Each element adds three lines from keys under tooltip.draconicreign: a two-format title
        // line, a colored second line and a dark gray passive line; an element matching no branch
        // adds nothing.
        if (element == Element.FIRE) {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.pyroclast_heart_1")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
            tooltip.add(Component.m_237115_("tooltip.draconicreign.pyroclast_heart_2")
                .m_130940_(ChatFormatting.RED));
            tooltip.add(Component.m_237115_("tooltip.draconicreign.boss_heart_passive_fire")
                .m_130940_(ChatFormatting.DARK_GRAY));
        } else if (element == Element.ICE) {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.cryovora_heart_1")
                .m_130944_(ChatFormatting.AQUA, ChatFormatting.ITALIC));
            tooltip.add(Component.m_237115_("tooltip.draconicreign.cryovora_heart_2")
                .m_130940_(ChatFormatting.BLUE));
            tooltip.add(Component.m_237115_("tooltip.draconicreign.boss_heart_passive_ice")
                .m_130940_(ChatFormatting.DARK_GRAY));
        } else if (element == Element.LIGHTNING) {
            tooltip.add(Component.m_237115_("tooltip.draconicreign.tempest_heart_1")
                .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC));
            tooltip.add(Component.m_237115_("tooltip.draconicreign.tempest_heart_2")
                .m_130940_(ChatFormatting.DARK_PURPLE));
            tooltip.add(Component.m_237115_("tooltip.draconicreign.boss_heart_passive_lightning")
                .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
