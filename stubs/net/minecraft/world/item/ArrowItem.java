// Stand-in for Minecraft's ArrowItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** Ammunition that a bow turns into an arrow entity. */
public class ArrowItem extends Item {
    public ArrowItem(Properties properties) {
        super(properties);
    }

    /** The arrow shot by shooter for this stack (not yet added to the level). */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new Arrow(level, shooter);
    }
}
