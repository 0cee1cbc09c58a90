package com.drarelio.draconicreign.entity.boss;

import com.drarelio.draconicreign.registry.ModEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Frost Web — a strand of silk hurled by the Cryovora. On impact it damages,
 * slows and freezes living targets; on hitting a block it leaves a web block
 * in the free space beside it.
 */
public class FrostWebEntity extends ThrowableItemProjectile {

    public FrostWebEntity(EntityType<? extends FrostWebEntity> type, Level level) {
        super(type, level);
    }

    public FrostWebEntity(Level level, LivingEntity shooter) {
        // The shooter is passed to the projectile, and its damage source comes from this
        // projectile.
        super(ModEntityTypes.FROST_WEB.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41863_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Pale frost trail in flight
        if (this.m_9236_().m_5776_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity hit = result.m_82443_();
        // Non-living entities that are hit take no damage or effects. A living one is struck on the
        // server side only, and the web is spent there.
        if (!this.m_9236_().m_5776_() && hit instanceof LivingEntity living) {
            living.m_6469_(this.m_269291_().m_269109_(), 12.0F);
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 3));
            living.m_146917_(200);
            this.m_5496_(SoundEvents.f_11983_, 1.5F, 1.2F);
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // The web block is placed and the projectile removed only on the server side.
        if (!this.m_9236_().m_5776_()) {
            // Stepping one block out through the struck face puts the web beside the hit block,
            // not in place of it.
            BlockPos pos = result.m_82425_().m_121945_(result.m_82434_());
            // Nothing is placed if that neighbouring space is occupied. The projectile is still
            // removed below.
            if (this.m_9236_().m_46859_(pos)) {
                this.m_9236_().m_46597_(pos, Blocks.f_50033_.m_49966_());
            }
            this.m_5496_(SoundEvents.f_12482_, 1.2F, 0.8F);
            this.m_146870_();
        }
    }
}
