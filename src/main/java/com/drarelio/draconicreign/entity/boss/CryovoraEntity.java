/*
 * Defines a spider-based boss that begins dormant. Its dormant flag is kept in synced entity data
 * and in the saved tag, so client and server agree and a reload keeps the state. While dormant it
 * holds still, hides its boss bar and, every 15 server ticks, looks for a non-creative,
 * non-spectator player within 12 blocks. That player, or any damage, triggers wakeUp, which clears
 * the flag, shows the bar to players within 48 blocks and releases a damaging frost shockwave.
 * Once awake, each tick updates the bar and counts down cooldowns, and on the server it throws
 * frost webs at a medium-range target and bursts frost at anything nearby, with shorter cooldowns
 * and harder bursts below half health.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Cryovora — boss. Starts dormant and wakes when hit or when a player comes
 * near. Once woken: ranged frost webs and close-range frost bursts.
 */
public class CryovoraEntity extends Spider {

    /**
     * Synced so the client also sees dormancy, which decides whether the tick method draws faint
     * dormant snowfall or the awake particles.
     */
    private static final EntityDataAccessor<Boolean> DORMANT =
            SynchedEntityData.m_135353_(CryovoraEntity.class, EntityDataSerializers.f_135035_);

    /**
     * One bar per boss. Players are added on waking or when they start tracking an awake boss, and
     * removed when they stop tracking, with the whole list also cleared on every dormant tick.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.m_237115_("entity.draconicreign.cryovora"),
            BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

    /**
     * Cooldowns are tick counters: each awake tick lowers a positive value by one, and an attack
     * fires only once its counter is zero or below.
     */
    private int webCooldown = 0;
    private int summonCooldown = 0;
    private int frostBurstCooldown = 0;
    /**
     * Starts at 0, so the first dormant server tick already scans for players; after that the scan
     * repeats every 15 ticks.
     */
    private int dormantCheckCooldown = 0;

    public CryovoraEntity(EntityType<? extends CryovoraEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 100;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults to true, so a freshly spawned boss is dormant until a saved tag or waking
        // changes it.
        this.f_19804_.m_135372_(DORMANT, true);
    }

    public boolean isDormant() {
        return this.f_19804_.m_135370_(DORMANT);
    }

    public void setDormant(boolean dormant) {
        this.f_19804_.m_135381_(DORMANT, dormant);

        // Show the boss bar to nearby players once the boss is awake
        if (!dormant) {
            // Only players inside the boss's box grown by 48 blocks in every direction get the bar
            // here; players who start tracking later are handled by the start-tracking override.
            for (ServerPlayer sp : this.m_9236_().m_45976_(ServerPlayer.class,
                    this.m_20191_().m_82400_(48.0))) {
                this.bossEvent.m_6543_(sp);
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
        // Tags without the key keep the default dormant state. A saved false goes through
        // setDormant, so the bar-showing step also runs on load.
        if (tag.m_128441_("Dormant")) {
            this.setDormant(tag.m_128471_("Dormant"));
        }
    }

    public static AttributeSupplier.Builder m_33815_() {
        // Builds on the spider attributes and overrides six of them. For example, the 750 maximum
        // health puts the enrage threshold used in the tick method at 375.
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 750.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22281_, 22.0D)
                .m_22268_(Attributes.f_22278_, 0.95D)
                .m_22268_(Attributes.f_22284_, 18.0D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8099_() {
        // Goals run by priority, lower number first, and the dormant override of the immobile
        // check keeps them from running. The target goals prefer retaliating against an attacker
        // over picking the nearest player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.25D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** Wake from dormancy: a burst of frost and a shockwave around the boss. */
    public void wakeUp() {
        // This guard makes waking happen once; without it, each hit or proximity check would
        // replay the sounds and the shockwave.
        if (!this.isDormant()) return;
        // Cleared first, so the damage handling that follows in the hurt override already sees an
        // awake boss.
        this.setDormant(false);
        this.m_5496_(SoundEvents.f_11983_, 3.5F, 0.5F);
        this.m_5496_(SoundEvents.f_12433_, 3.0F, 0.4F);
        if (this.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_175821_,
                this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(),
                70, 2.0, 1.0, 2.0, 0.15);
            sl.m_8767_(ParticleTypes.f_123754_,
                this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(),
                60, 2.0, 1.0, 2.0, 0.2);

            // Frost shockwave — damage, slow and push back anything nearby
            AABB shockwave = this.m_20191_().m_82377_(10.0, 3.0, 10.0);
            // The box is the boss's own box grown 10 blocks sideways and 3 up and down. The boss
            // itself is skipped so it never damages itself.
            for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, shockwave)) {
                if (e == this) continue;
                e.m_6469_(this.m_269291_().m_269109_(), 10.0F);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                e.m_146917_(160);
                // The direction from boss to entity is scaled to length 1.5; only its x and z are
                // used, with a fixed 0.5 upward push. For example, an entity due east gets (1.5,
                // 0.5, 0).
                Vec3 push = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.5);
                e.m_5997_(push.f_82479_, 0.5, push.f_82481_);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.isDormant()) {
            // Being hit immediately wakes it — then the damage applies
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
            // Hold still, faint ambient snowfall
            this.m_20334_(0.0, this.m_20184_().f_82480_, 0.0);
            // Runs every dormant tick, so the bar stays empty for as long as the flag is set.
            this.bossEvent.m_7706_();
            if (this.m_9236_().m_5776_()) {
                if (this.f_19796_.m_188503_(12) == 0) {
                    this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                            this.m_20208_(1.4), this.m_20186_() + 1.5, this.m_20262_(1.4),
                            0.0, -0.02, 0.0);
                }
            } else {
                // Periodically check whether a player has approached — wake then
                if (--this.dormantCheckCooldown <= 0) {
                    this.dormantCheckCooldown = 15;
                    Player nearest = this.m_9236_().m_45930_(this, 12.0);
                    // Creative and spectator players do not wake it. The woken boss takes that
                    // player as its target directly instead of waiting for the targeting goal.
                    if (nearest != null && !nearest.m_7500_() && !nearest.m_5833_()) {
                        this.wakeUp();
                        this.m_6710_(nearest);
                    }
                }
            }
            // Returning here skips the bar progress, the cooldowns and the attacks, so cooldowns
            // do not count down while dormant.
            return;
        }

        // Awake — drive the boss bar
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        if (this.webCooldown > 0) this.webCooldown--;
        if (this.summonCooldown > 0) this.summonCooldown--;
        if (this.frostBurstCooldown > 0) this.frostBurstCooldown--;

        // Below half of maximum health; with 750 maximum health, that means under 375.
        boolean enraged = this.m_21223_() < this.m_21233_() * 0.5F;

        if (this.m_9236_().m_5776_()) {
            // Pale snowfall above the spider
            if (this.f_19796_.m_188503_(2) == 0) {
                this.m_9236_().m_7106_(ParticleTypes.f_175821_,
                        this.m_20208_(1.2), this.m_20186_() + 3.0, this.m_20262_(1.2),
                        0.0, -0.04, 0.0);
            }
            // Frost aura when enraged
            if (enraged) {
                this.m_9236_().m_7106_(ParticleTypes.f_123754_,
                        this.m_20208_(1.4), this.m_20186_() + 2.5, this.m_20262_(1.4),
                        (this.f_19796_.m_188500_() - 0.5) * 0.2, 0.08,
                        (this.f_19796_.m_188500_() - 0.5) * 0.2);
            }
            // The client stops after drawing particles, so cooldowns count down on both sides but
            // targeting and attacks run only on the server.
            return;
        }

        LivingEntity target = this.m_5448_();
        // With no live target, neither attack fires, although the cooldowns above still ran down.
        if (target == null || !target.m_6084_()) return;

        // Squared distance avoids a square root, so the thresholds below are squares: 25 is 5
        // blocks, 1600 is 40 blocks and 200 is about 14.1 blocks.
        double distSq = this.m_20280_(target);

        // --- Web volley (medium range) ---
        if (distSq > 25.0
                && distSq < 40.0 * 40.0
                && this.webCooldown <= 0) {
            // For example, an enraged boss throws a web every 30 ticks instead of 50, as long as
            // the target stays between 5 and 40 blocks away.
            this.webCooldown = enraged ? 30 : 50;
            this.m_5496_(SoundEvents.f_11847_, 2.0F, 0.7F);
            FrostWebEntity web = new FrostWebEntity(this.m_9236_(), this);
            double dx = target.m_20185_() - this.m_20185_();
            // The aim runs from 2.5 blocks above the boss's feet toward the target's mid-height.
            double dy = target.m_20227_(0.5) - (this.m_20186_() + 2.5);
            double dz = target.m_20189_() - this.m_20189_();
            // Raises the aim by 2% of the distance to allow for drop over range. At 20 blocks
            // (distSq 400), dy grows by 0.4. The web flies at speed 1.5 with a spread of 1.0.
            web.m_6686_(dx, dy + Math.sqrt(distSq) * 0.02, dz, 1.5F, 1.0F);
            this.m_9236_().m_7967_(web);
        }

        // --- Frost burst: heavy slow + damage to anything nearby ---
        if (distSq <= 200.0 && this.frostBurstCooldown <= 0) {
            this.frostBurstCooldown = enraged ? 80 : 130;
            this.m_5496_(SoundEvents.f_11983_, 2.5F, 0.7F);

            // Hits every living entity in the box, not just the target. The box is the boss's own
            // box grown 10 blocks sideways and 4 up and down.
            AABB burst = this.m_20191_().m_82377_(10.0, 4.0, 10.0);
            for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, burst)) {
                if (e == this) continue;
                e.m_6469_(this.m_269291_().m_269109_(), enraged ? 24.0F : 16.0F);
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 2));
                e.m_146917_(200);
                // The same push as the wake shockwave but harder: a horizontal length of 1.8 with
                // a fixed 0.7 upward.
                Vec3 push = e.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.8);
                e.m_5997_(push.f_82479_, 0.7, push.f_82481_);
            }
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The extra effects and sound apply only when the base melee attack actually hurt a living
        // entity.
        boolean hurt = super.m_7327_(entity);
        if (hurt && entity instanceof LivingEntity living) {
            // 140 ticks gives 7 seconds of slowness at amplifier 2.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 140, 2));
            living.m_146917_(200);
            this.m_5496_(SoundEvents.f_12313_, 1.5F, 1.1F);
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource ds, int looting, boolean recentlyHit) {
        super.m_7472_(ds, looting, recentlyHit);
        // Adds one heart and one spinneret on top of the normal spider loot, whatever the looting
        // level.
        this.m_19998_(ModItems.CRYOVORA_HEART.get());
        this.m_19998_(ModItems.GLACIAL_SPINNERET.get());
    }

    public boolean m_142079_() { return false; }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Players who start tracking a dormant boss get no bar here; setDormant adds nearby
        // players when it wakes.
        if (!this.isDormant()) {
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Removal runs in any state, so a player who stops tracking the boss never keeps its bar.
        this.bossEvent.m_6539_(player);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returns no ambient sound while dormant.
        return this.isDormant() ? null : SoundEvents.f_12432_;
    }
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12434_;
    }
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12433_;
    }
}
