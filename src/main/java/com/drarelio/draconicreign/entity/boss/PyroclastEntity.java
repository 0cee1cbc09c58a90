/*
 * Implements a boss mob that starts dormant and stays put until it takes damage or a player
 * passing the m_7500_ and m_5833_ checks comes within 14 blocks. At that point wakeUp registers
 * nearby players with the red boss bar, fires a one-time shockwave and lets its goals run. The
 * dormant flag is synced entity data saved under "Dormant", and m_6107_, m_8107_, m_6457_ and
 * m_7515_ all read it to choose their behavior. While awake, m_8107_ keeps the bar progress at
 * health over max health and counts down two cooldowns. On the server it also fires
 * PyroclastFireballEntity volleys at mid range and roars a close-range shockwave, and below half
 * health both attacks come faster and the roar hits harder.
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

public class PyroclastEntity extends Monster {

    /**
     * Synced flag read by isDormant; m_8097_ registers it as true, so a new boss starts asleep
     * unless a saved tag says otherwise.
     */
    private static final EntityDataAccessor<Boolean> DORMANT =
            SynchedEntityData.m_135353_(PyroclastEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Players are passed to m_6543_ on this bar when the boss wakes or in m_6457_ while it is
     * awake, and to m_6539_ in m_6452_.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.m_237115_("entity.draconicreign.pyroclast"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

    /**
     * Ticks left before the next fireball volley; set to 60, or 35 when enraged, each time a
     * volley fires.
     */
    private int attackCooldown = 0;
    /**
     * Ticks left before the next roar; set to 180, or 120 when enraged.
     */
    private int roarCooldown = 0;
    /**
     * Spaces out the player-proximity checks while dormant; it starts at 0, so the first dormant
     * call checks at once.
     */
    private int dormantCheckCooldown = 0;

    public PyroclastEntity(EntityType<? extends PyroclastEntity> type, Level level) {
        super(type, level);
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
     * Writes the synced flag; on false, every ServerPlayer inside the bounding box grown by 48
     * blocks is passed to m_6543_, which also covers players that m_6457_ skipped while the boss
     * slept.
     */
    public void setDormant(boolean dormant) {
        this.f_19804_.m_135381_(DORMANT, dormant);
        if (!dormant) {
            for (ServerPlayer player : this.m_9236_().m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(48.0))) {
                bossEvent.m_6543_(player);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Dormant", isDormant());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The key is checked first, so a tag without it keeps the dormant default from m_8097_;
        // loading false also runs the bar step of setDormant.
        if (tag.m_128441_("Dormant")) {
            setDormant(tag.m_128471_("Dormant"));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 850.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 26.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 18.0D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: FloatGoal at 0 outranks the melee goal at 1, which in turn outranks
        // strolling and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        // Retaliation against whoever hurt it ranks above seeking the nearest Player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void wakeUp() {
        // This guard makes the sounds, particles and shockwave happen once per wake, even though
        // both m_6469_ and the proximity check call this method.
        if (!isDormant()) return;
        setDormant(false);

        this.m_5496_(SoundEvents.f_11894_, 3.5F, 0.6F);
        this.m_5496_(SoundEvents.f_11913_, 2.5F, 0.7F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123756_,
                    this.m_20185_(), this.m_20186_() + 3.0, this.m_20189_(), 60, 2.0, 1.0, 2.0, 0.2);
            serverLevel.m_8767_(ParticleTypes.f_123744_,
                    this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 80, 2.5, 1.5, 2.5, 0.15);

            // Wake shockwave: every LivingEntity except the boss inside the box grown 12 blocks
            // sideways and 4 up and down takes 12 damage, m_20254_(6) and a push.
            AABB shockwave = this.m_20191_().m_82377_(12.0, 4.0, 12.0);
            for (LivingEntity nearby : this.m_9236_().m_45976_(LivingEntity.class, shockwave)) {
                if (nearby == this) continue;
                nearby.m_6469_(this.m_269291_().m_269333_(this), 12.0F);
                nearby.m_20254_(6);
                // Direction from the boss to the entity scaled to length 1.8; only x and z are
                // used, and the upward part is fixed at 0.6. Example: an entity 3 blocks along +x
                // and 4 along -z at equal height gets (1.08, 0.6, -1.44).
                Vec3 push = nearby.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.8);
                nearby.m_5997_(push.f_82479_, 0.6, push.f_82481_);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Waking before super.m_6469_ means the hit that wakes the boss is still passed on rather
        // than dropped.
        if (isDormant()) {
            wakeUp();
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

        if (isDormant()) {
            // Horizontal velocity is zeroed but the vertical part is kept, so a dormant boss can
            // still fall but drifts no further sideways.
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            bossEvent.m_7706_();

            if (this.m_9236_().m_5776_()) {
                if (this.f_19796_.m_188503_(10) == 0) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123777_,
                            this.m_20208_(1.4), this.m_20186_() + 3.0, this.m_20262_(1.4),
                            0.0, 0.03, 0.0);
                }
            } else {
                // The pre-decrement makes this check run once every 15 calls; a player who is
                // found also becomes the target through m_6710_ right after the wake.
                if (--dormantCheckCooldown <= 0) {
                    dormantCheckCooldown = 15;
                    Player nearest = this.m_9236_().m_45930_(this, 14.0D);
                    if (nearest != null && !nearest.m_7500_() && !nearest.m_5833_()) {
                        wakeUp();
                        this.m_6710_(nearest);
                    }
                }
            }
            // The early return skips bar progress, cooldown countdowns and attacks, so both
            // cooldowns stay frozen while the boss is dormant.
            return;
        }

        // Progress is health over max health, e.g. 425 of 850 gives 0.5.
        bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        if (attackCooldown > 0) attackCooldown--;
        if (roarCooldown > 0) roarCooldown--;

        // Enraged below half health, e.g. under 425 when max health is 850.
        boolean isEnraged = this.m_21223_() < this.m_21233_() * 0.5F;

        if (this.m_9236_().m_5776_()) {
            if (this.f_19796_.m_188503_(2) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_123756_,
                        this.m_20208_(1.2), this.m_20186_() + 4.5, this.m_20262_(1.2),
                        0.0, 0.08, 0.0);
            }
            if (isEnraged) {
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        this.m_20208_(1.5), this.m_20186_() + 3.5, this.m_20262_(1.5),
                        (this.f_19796_.m_188500_() - 0.5) * 0.3, 0.15, (this.f_19796_.m_188500_() - 0.5) * 0.3);
            }
        } else {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                double distSq = this.m_20280_(target);

                // Volleys only fire at squared distances between 49 and 2500, that is, farther
                // than 7 blocks and nearer than 50.
                if (distSq > 49.0 && distSq < 2500.0) {
                    if (attackCooldown <= 0) {
                        attackCooldown = isEnraged ? 35 : 60;
                        this.m_5496_(SoundEvents.f_11923_, 2.5F, 0.6F);

                        double dX = target.m_20185_() - this.m_20185_();
                        // The aim starts 6 blocks above the boss's base, where the fireball is
                        // placed, and ends at the target's m_20227_(0.5) height, so the direction
                        // matches the launch point.
                        double dY = target.m_20227_(0.5) - (this.m_20186_() + 6.0);
                        double dZ = target.m_20189_() - this.m_20189_();

                        PyroclastFireballEntity fireball = new PyroclastFireballEntity(
                                this.m_9236_(), this, dX, dY, dZ);
                        fireball.m_6034_(this.m_20185_(), this.m_20186_() + 6.0, this.m_20189_());
                        this.m_9236_().m_7967_(fireball);

                        // The enraged second fireball keeps the same aim, with x and z each
                        // shifted by up to ±1.5 blocks (a random 0–1 value minus 0.5, times 3).
                        if (isEnraged) {
                            PyroclastFireballEntity fb2 = new PyroclastFireballEntity(
                                    this.m_9236_(), this,
                                    dX + (this.f_19796_.m_188500_() - 0.5) * 3.0, dY,
                                    dZ + (this.f_19796_.m_188500_() - 0.5) * 3.0);
                            fb2.m_6034_(this.m_20185_(), this.m_20186_() + 6.0, this.m_20189_());
                            this.m_9236_().m_7967_(fb2);
                        }
                    }
                }

                // The roar fires within squared distance 300, about 17.3 blocks, and is checked
                // apart from the volley, so between 7 and 17.3 blocks both attacks can fire in the
                // same call.
                if (distSq <= 300.0 && roarCooldown <= 0) {
                    roarCooldown = isEnraged ? 120 : 180;
                    this.m_5496_(SoundEvents.f_11894_, 3.0F, 0.5F);
                    AABB shockwave = this.m_20191_().m_82377_(14.0, 5.0, 14.0);
                    for (LivingEntity nearby : this.m_9236_().m_45976_(LivingEntity.class, shockwave)) {
                        if (nearby == this) continue;
                        // Heavier than the wake shockwave: 20 damage (28 when enraged),
                        // m_20254_(8), and a push of 2.2 with 0.9 upward, over a box grown 14
                        // sideways and 5 vertically.
                        nearby.m_6469_(this.m_269291_().m_269333_(this), isEnraged ? 28.0F : 20.0F);
                        nearby.m_20254_(8);
                        Vec3 push = nearby.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(2.2);
                        nearby.m_5997_(push.f_82479_, 0.9, push.f_82481_);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The extra m_20254_(8) and the sound apply only when the super melee hit reports success.
        boolean hurt = super.m_7327_(entity);
        if (hurt) {
            entity.m_20254_(8);
            this.m_5496_(SoundEvents.f_12316_, 1.5F, 0.8F);
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        this.m_19998_(ModItems.PYROCLAST_HEART.get());
        this.m_19998_(ModItems.MAGMA_PLATING.get());
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        if (!isDormant()) {
            bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returning null while dormant gives a sleeping boss no sound here.
        return isDormant() ? null : SoundEvents.f_12356_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12360_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12359_;
    }
}
