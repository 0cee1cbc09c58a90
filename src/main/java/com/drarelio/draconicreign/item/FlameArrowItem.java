/*
 * An arrow item whose arrow-creation override returns a FlameArrowEntity built from the level and
 * the shooter, set burning with m_20254_(100) before it is handed back. The ammo stack argument is
 * not used.
 */
package com.drarelio.draconicreign.item;

import com.drarelio.draconicreign.entity.FlameArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FlameArrowItem extends ArrowItem {
    public FlameArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        FlameArrowEntity arrow = new FlameArrowEntity(level, shooter);
        arrow.m_20254_(100); // Arrow leaves the bow burning
        return arrow;
    }
}
