/*
 * A boss monster that starts out dormant, kept in a synced DORMANT flag that defaults to true and
 * is saved under "Dormant". While the flag is set, m_8107_ holds the wyrm in place and, on the
 * non-particle branch, looks for a nearby player every 15 calls. A hit or such a player calls
 * wakeUp, which clears the flag once and fires lightning, particles and a damaging knockback
 * shockwave. Once awake, m_8107_ sets the bar from health, counts down three cooldowns and fires
 * orbs and lightning at the target by distance, with shorter cooldowns below half health. The
 * bossEvent bar is shared state: players are added only while the wyrm is awake and removed in
 * m_6452_.
 */
package com.drarelio.draconicreign.entity.boss;

import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TempestWyrmEntity extends Monster {

    /**
     * Set to true in m_8097_, so every newly built wyrm begins dormant until setDormant(false)
     * runs.
     */
    private static final EntityDataAccessor<Boolean> DORMANT =
            SynchedEntityData.m_135353_(TempestWyrmEntity.class, EntityDataSerializers.f_135035_);

    /**
     * One bar per wyrm. setDormant and m_6457_ add players only while awake, and m_8107_ sets its
     * progress from the health ratio.
     */
    private final ServerBossEvent bossEvent =
            (ServerBossEvent) new ServerBossEvent(Component.m_237115_("entity.draconicreign.tempest_wyrm"),
                    BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

    /**
     * The three attack cooldowns drop by one per awake m_8107_ call, and zero means ready. They
     * are not written in m_7380_, so after a reload all of them start at zero.
     */
    private int lightningCooldown = 0;
    private int orbCooldown = 0;
    private int surgeCooldown = 0;
    /**
     * Starting at zero means the first dormant call on the non-particle branch checks for players
     * at once. After that it checks every 15 calls.
     */
    private int dormantCheckCooldown = 0;

    public TempestWyrmEntity(EntityType<? extends TempestWyrmEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DORMANT, true);
    }

    public boolean isDormant() {
        return this.f_19804_.m_135370_(DORMANT);
    }

    /**
     * Waking adds every ServerPlayer in the hitbox grown by 48 on each axis. Setting it to true
     * removes nobody here; the dormant branch of m_8107_ handles the bar instead. Because m_7378_
     * also calls this, loading an awake wyrm adds the nearby players again.
     */
    public void setDormant(boolean dormant) {
        this.f_19804_.m_135381_(DORMANT, dormant);
        if (!dormant) {
            // Make the boss bar appear as soon as the wyrm wakes.
            for (ServerPlayer player : this.m_9236_().m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(48.0D))) {
                this.bossEvent.m_6543_(player);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Dormant", this.isDormant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // If the key is absent, the default true from m_8097_ stays, so old saves load as dormant.
        if (tag.m_128441_("Dormant")) {
            this.setDormant(tag.m_128471_("Dormant"));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 800.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 24.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 16.0D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8099_() {
        // The goals are registered even while dormant. m_6107_ is what keeps them from running
        // until the wyrm wakes.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void wakeUp() {
        // This guard makes the effects below happen only once, even though m_6469_ and m_8107_ can
        // both call wakeUp.
        if (!this.isDormant()) return;

        this.setDormant(false);

        this.m_5496_(SoundEvents.f_12090_, 3.5F, 1.0F);
        this.m_5496_(SoundEvents.f_11894_, 3.0F, 0.7F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // m_20615_ can return null, so the bolt is added only when one was made.
            LightningBolt bolt = EntityType.f_20465_.m_20615_(serverLevel);
            if (bolt != null) {
                bolt.m_20219_(this.m_20182_());
                bolt.m_20874_(true);
                serverLevel.m_7967_(bolt);
            }

            serverLevel.m_8767_(ParticleTypes.f_175830_,
                    this.m_20185_(), this.m_20186_() + 3.0D, this.m_20189_(),
                    80, 2.5D, 1.5D, 2.5D, 0.25D);

            // The hitbox is grown by 12 on x and z and by 4 on y. For example, a 2-wide box
            // becomes 26 wide and 8 taller than the hitbox.
            AABB shockwave = this.m_20191_().m_82377_(12.0D, 4.0D, 12.0D);
            for (LivingEntity nearby : this.m_9236_().m_45976_(LivingEntity.class, shockwave)) {
                if (nearby == this) continue;
                // Every LivingEntity in the box except the wyrm takes 14 damage.
                nearby.m_6469_(this.m_269291_().m_269548_(), 14.0F);
                // The push runs from the wyrm to the entity, scaled to length 2. For an entity 3
                // east and 4 south at the same height, push is (1.2, 0, 1.6). Only its x and z are
                // used; the upward part is fixed at 0.7.
                Vec3 push = nearby.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(2.0D);
                nearby.m_5997_(push.f_82479_, 0.7D, push.f_82481_);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The wyrm wakes before super handles the damage, so the waking hit still counts. Its
        // result is what gets returned.
        if (this.isDormant()) {
            this.wakeUp();
        }
        return super.m_6469_(source, amount);
    }

    /** A dormant boss runs no goals and takes no steps of its own. */
    @Override
    protected boolean m_6107_() {
        return this.isDormant() || super.m_6107_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        if (this.isDormant()) {
            // Sleeping wyrm: locked in place, hidden from the boss bar.
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            this.bossEvent.m_7706_();
            if (this.m_9236_().m_5776_()) {
                // Each call on this branch has a 1-in-10 chance to spawn one particle.
                if (this.f_19796_.m_188503_(10) == 0) {
                    this.m_9236_().m_7106_(ParticleTypes.f_175830_,
                            this.m_20208_(1.4D), this.m_20186_() + 2.0D, this.m_20262_(1.4D),
                            0.0D, 0.02D, 0.0D);
                }
            } else if (--this.dormantCheckCooldown <= 0) {
                this.dormantCheckCooldown = 15;
                Player nearest = this.m_9236_().m_45930_(this, 14.0D);
                // This takes the nearest player within 14 blocks, skipping any for whom m_7500_ or
                // m_5833_ is true.
                if (nearest != null && !nearest.m_7500_() && !nearest.m_5833_()) {
                    this.wakeUp();
                    // The waking player becomes the target, so the target goals and the ranged
                    // attacks below have someone to aim at.
                    this.m_6710_(nearest);
                }
            }
            // The return skips all the awake logic, including setting the bar's progress.
            return;
        }

        // For example, 400 of 800 health gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        if (this.lightningCooldown > 0) this.lightningCooldown--;
        if (this.orbCooldown > 0) this.orbCooldown--;
        if (this.surgeCooldown > 0) this.surgeCooldown--;

        // The comparison is strict, so exactly half health is not enraged. For example, 400 of 800
        // is not enraged, but 399 is.
        boolean isEnraged = this.m_21223_() < this.m_21233_() * 0.5F;

        if (this.m_9236_().m_5776_()) {
            if (this.f_19796_.m_188503_(2) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_175830_,
                        this.m_20208_(1.2D), this.m_20186_() + 3.5D, this.m_20262_(1.2D),
                        (this.f_19796_.m_188500_() - 0.5D) * 0.2D, 0.1D, (this.f_19796_.m_188500_() - 0.5D) * 0.2D);
            }
        } else {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                double distSq = this.m_20280_(target);
                // distSq is squared, so orbs fire only between 6 and 40 blocks away.
                if (distSq > 36.0D && distSq < 1600.0D && this.orbCooldown <= 0) {
                    // The wait is 40 calls when enraged and 60 otherwise.
                    this.orbCooldown = isEnraged ? 40 : 60;
                    this.m_5496_(SoundEvents.f_12090_, 2.0F, 1.4F);
                    TempestOrbEntity orb = new TempestOrbEntity(this.m_9236_(), this);
                    double dX = target.m_20185_() - this.m_20185_();
                    // Aiming starts from 4.5 above the wyrm's y, with dX and dZ taken from its
                    // position.
                    double dY = target.m_20227_(0.5D) - (this.m_20186_() + 4.5D);
                    double dZ = target.m_20189_() - this.m_20189_();
                    // The lift grows with distance to offset drop. At 20 blocks, sqrt(400) × 0.03
                    // adds 0.6 to dY.
                    orb.m_6686_(dX, dY + Math.sqrt(distSq) * 0.03D, dZ, 1.6F, 1.5F);
                    this.m_9236_().m_7967_(orb);
                }

                // 400 means 20 blocks. This check is separate from the orb check, so between 6 and
                // 20 blocks both attacks can fire in the same call.
                if (distSq <= 400.0D && this.lightningCooldown <= 0) {
                    // The wait is 100 calls when enraged and 160 otherwise.
                    this.lightningCooldown = isEnraged ? 100 : 160;
                    this.m_5496_(SoundEvents.f_12089_, 2.5F, 1.0F);
                    // This bolt lands on the target's position and, unlike the others, gets no
                    // m_20874_ call.
                    LightningBolt bolt = EntityType.f_20465_.m_20615_(this.m_9236_());
                    if (bolt != null) {
                        bolt.m_20219_(target.m_20182_());
                        this.m_9236_().m_7967_(bolt);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean hurt = super.m_7327_(entity);
        // Lightning and sound follow only when super reports that the hit landed.
        if (hurt) {
            LightningBolt bolt = EntityType.f_20465_.m_20615_(this.m_9236_());
            if (bolt != null) {
                bolt.m_20219_(entity.m_20182_());
                bolt.m_20874_(true);
                this.m_9236_().m_7967_(bolt);
            }
            this.m_5496_(SoundEvents.f_12089_, 1.5F, 1.3F);
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Both items drop once on top of super's drops, whatever the looting value.
        super.m_7472_(source, looting, recentlyHit);
        this.m_19998_(ModItems.TEMPEST_HEART.get());
        this.m_19998_(ModItems.STORM_PLUME.get());
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // A dormant wyrm adds no one here; setDormant(false) adds nearby players when it wakes.
        if (!this.isDormant()) {
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Players are removed whether the wyrm is dormant or not.
        this.bossEvent.m_6539_(player);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returning null while dormant means a sleeping wyrm makes no idle sound.
        return this.isDormant() ? null : SoundEvents.f_11894_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12360_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12090_;
    }
}
