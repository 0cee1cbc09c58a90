/*
 * Defines a small spider whose successful bites add slowness and freezing, and which draws
 * occasional frost particles on the client. Its stats come from the spider base, with lower
 * health, higher speed and small damage.
 */
package com.drarelio.draconicreign.entity.boss;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;

/**
 * Frost Spiderling — a small, fast, fragile spider whose bite slows and freezes.
 */
public class FrostSpiderlingEntity extends Spider {

    public FrostSpiderlingEntity(EntityType<? extends FrostSpiderlingEntity> type, Level level) {
        super(type, level);
        // Gives a small experience reward of 5 on death.
        this.f_21364_ = 5;
    }

    /**
     * Overrides only health (16), speed (0.35) and attack damage (4); every other spider attribute
     * is kept.
     */
    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean hurt = super.m_7327_(entity);
        if (hurt && entity instanceof LivingEntity living) {
            // Weaker than the boss's bite: 100 ticks (5 seconds) of amplifier-2 slowness and 140
            // frozen ticks, applied only after a hit lands.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
            living.m_146917_(140);
        }
        return hurt;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Pale frost wisps
        if (this.m_9236_().m_5776_() && this.f_19796_.m_188503_(6) == 0) {
            // Drawn on the client only, on about one tick in six.
            this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                    this.m_20208_(0.3), this.m_20186_() + 0.3, this.m_20262_(0.3),
                    0.0, 0.0, 0.0);
        }
    }
}
