/*
 * An arrow projectile that runs the normal arrow hit handling and then sets any living entity it
 * strikes on fire. When picked up, it yields the mod's flame arrow item. The constructors cover
 * the registry factory, firing from a shooter, and spawning at coordinates.
 */
package com.drarelio.draconicreign.entity;

import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class FlameArrowEntity extends AbstractArrow {

    public FlameArrowEntity(EntityType<? extends FlameArrowEntity> type, Level level) {
        super(type, level);
    }

    public FlameArrowEntity(Level level, LivingEntity shooter) {
        super(ModEntityTypes.FLAME_ARROW.get(), shooter, level);
    }

    public FlameArrowEntity(Level level, double x, double y, double z) {
        super(ModEntityTypes.FLAME_ARROW.get(), x, y, z, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        // The super call runs first, so normal arrow damage and behaviour apply. Only living
        // targets are ignited, with 5 as the burn length.
        if (result.m_82443_() instanceof LivingEntity living) {
            living.m_20254_(5);
        }
    }

    @Override
    protected ItemStack m_7941_() {
        return new ItemStack(ModItems.FLAME_ARROW.get());
    }
}
