/*
 * Thrown orb projectile that appears as the item from m_7881_ and leaves particles on the client.
 * On the server, a struck LivingEntity takes 15 damage plus a 100-tick effect. Any impact then
 * spawns a lightning bolt at the orb's own position, plays a sound and removes the orb.
 */
package com.drarelio.draconicreign.entity.boss;

import com.drarelio.draconicreign.registry.ModEntityTypes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class TempestOrbEntity extends ThrowableItemProjectile {

    public TempestOrbEntity(EntityType<? extends TempestOrbEntity> type, Level level) {
        super(type, level);
    }

    public TempestOrbEntity(Level level, LivingEntity shooter) {
        // Always uses the TEMPEST_ORB type from ModEntityTypes, with the shooter handed to the
        // superclass.
        super(ModEntityTypes.TEMPEST_ORB.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42584_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_175830_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        // Only living entities take the 15 damage and the effect, on the server side. Other entities
        // are ignored here.
        if (!this.m_9236_().m_5776_() && entity instanceof LivingEntity target) {
            target.m_6469_(this.m_269291_().m_269548_(), 15.0F);
            // Duration of 100 ticks, about 5 seconds at 20 ticks per second; amplifier 0 is the
            // effect's first level.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Lightning, sound and removal run only when m_5776_ is false, as m_5790_ above does.
        if (!this.m_9236_().m_5776_()) {
            // Spawn a lightning strike at impact
            LightningBolt bolt = EntityType.f_20465_.m_20615_(this.m_9236_());
            // m_20615_ can return null, so the bolt is placed and added only when creation
            // succeeded.
            if (bolt != null) {
                // The bolt goes where the orb is at impact, not onto the struck entity.
                bolt.m_20219_(this.m_20182_());
                this.m_9236_().m_7967_(bolt);
            }
            this.m_5496_(SoundEvents.f_12089_, 1.5F, 1.0F);
            this.m_146870_();
        }
    }
}
