/*
 * Projectile the Pyroclast fires from six blocks above its base. On every client-side call it
 * leaves two particle trails. On the server, an entity hit deals 16 damage plus m_20254_(10), and
 * any hit sets off a 2.5-power explosion with ExplosionInteraction.NONE, after which the fireball
 * removes itself.
 */
package com.drarelio.draconicreign.entity.boss;

import com.drarelio.draconicreign.registry.ModEntityTypes;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PyroclastFireballEntity extends Fireball {

    public PyroclastFireballEntity(EntityType<? extends PyroclastFireballEntity> type, Level level) {
        super(type, level);
    }

    /**
     * x, y and z are aim offsets from the shooter toward the target, as PyroclastEntity computes
     * them, not a position; the spawn point is set afterwards with m_6034_.
     */
    public PyroclastFireballEntity(Level level, LivingEntity shooter, double x, double y, double z) {
        super(ModEntityTypes.PYROCLAST_FIREBALL.get(), shooter, x, y, z, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123756_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
            this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().m_5776_()) {
            Entity target = result.m_82443_();
            Entity owner = this.m_19749_();
            // If m_19749_ returns null or something that is not a LivingEntity, null is passed to
            // m_269333_ instead of the owner.
            target.m_6469_(this.m_269291_().m_269333_(owner instanceof LivingEntity livingOwner ? livingOwner : null), 16.0F);
            target.m_20254_(10);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().m_5776_()) {
            this.m_5496_(SoundEvents.f_11913_, 2.0F, 0.8F);
            this.m_9236_().m_254849_(this.m_19749_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.5F, Level.ExplosionInteraction.NONE);
            // The fireball is removed right after its explosion on the server side.
            this.m_146870_();
        }
    }
}
