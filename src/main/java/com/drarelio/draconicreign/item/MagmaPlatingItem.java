/*
 * An item that only acts while held. On each inventory tick, if it is the selected item or the
 * player's m_21206_ stack, it applies short 40-tick effects, so they lapse soon after the item
 * leaves the hand. Extinguishing and the extra speed and strength apply only when the player is in
 * volcanic danger. A particle is added on some of those ticks in the m_5776_ branch. The tooltip
 * has three translated lines, the last in dark red italic.
 */
package com.drarelio.draconicreign.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class MagmaPlatingItem extends Item {
    public MagmaPlatingItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) {
            // The off-hand test compares by reference: it holds only when the exact stack being
            // ticked is the off-hand stack, not merely an equal copy.
            boolean active = selected || player.m_21206_() == stack;
            if (active) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, true));

                // Combat perks: speed / strength in lava, while burning or on magma blocks
                boolean inVolcanicDanger = player.m_20077_() || player.m_6060_() || level.m_8055_(player.m_20183_().m_7495_()).m_60713_(Blocks.f_50450_);
                if (inVolcanicDanger) {
                    player.m_20095_(); // Extinguish
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false, true)); // Speed 2
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 0, false, false, true)); // Strength 1

                    // The particle appears only when m_5776_ is true and an m_188503_(3) roll
                    // comes up 0, which limits it to a fraction of the qualifying ticks.
                    if (level.m_5776_() && level.f_46441_.m_188503_(3) == 0) {
                        level.m_7106_(ParticleTypes.f_123744_, player.m_20208_(0.8D), player.m_20186_() + 0.2D, player.m_20262_(0.8D), 0.0D, 0.05D, 0.0D);
                    }
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        tooltip.add(Component.m_237115_("tooltip.draconicreign.magma_plating_1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.draconicreign.magma_plating_2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.draconicreign.magma_plating_3").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.ITALIC));
    }
}
