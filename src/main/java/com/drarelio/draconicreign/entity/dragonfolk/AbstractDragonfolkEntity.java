/*
 * Common base for humanoid mobs that each belong to a civilization and, optionally, a city. The
 * civilization id lives in synced entity data. The city id and the no-despawn flag are plain
 * fields that persist through NBT. The registered goals and the damage override both read the
 * civilization id: allies of the same civilization never retaliate against or damage each other.
 * Rival civilizations and hostile mobs are hunted, and players become targets once CitySavedData
 * marks them hostile in this entity's city. A player hitting one of these mobs reports aggro to
 * that saved data.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.civilization.CivilizationRelationship;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Base class for all dragonfolk entities.
 * Dragonfolk are humanoid mobs (not dragons) that belong to a civilization,
 * can be friendly/hostile based on {@link CivilizationRelationship}, and
 * don't use the complex dragon AI system — they use standard Minecraft mob AI
 * with civilization-specific behavior.
 */
public abstract class AbstractDragonfolkEntity extends PathfinderMob {

    /**
     * Synced so that client copies see the civilization. cityId and isCityPersistent are not
     * synced and exist only on the instance and in its saved NBT.
     */
    private static final EntityDataAccessor<String> CIVILIZATION_ID =
            SynchedEntityData.m_135353_(AbstractDragonfolkEntity.class, EntityDataSerializers.f_135030_);

    /** The city ID this entity belongs to, or "unknown" if untracked. */
    private String cityId = "unknown";
    /** Whether this entity is a city-spawned, persistent NPC (no despawn). */
    private boolean isCityPersistent = false;

    public AbstractDragonfolkEntity(EntityType<? extends AbstractDragonfolkEntity> type,
                                       Level level, String defaultCivId) {
        super(type, level);
        // The id is written only when the level is not client-side. A client copy keeps the
        // "emberkin" default until the synced value arrives.
        if (!level.f_46443_) {
            this.setCivilizationId(defaultCivId);
        }
    }

    public static AttributeSupplier.Builder createBaseAttributes() {
        // Subclasses build on this shared builder. It sets five attributes on top of the
        // pathfinder-mob defaults.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The entry has to exist before the constructor body runs, because the constructor then
        // overwrites it on the server with the subclass's default civilization.
        this.f_19804_.m_135372_(CIVILIZATION_ID, "emberkin");
    }

    public String getCivilizationId() {
        return this.f_19804_.m_135370_(CIVILIZATION_ID);
    }

    public void setCivilizationId(String civId) {
        this.f_19804_.m_135381_(CIVILIZATION_ID, civId);
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public boolean isCityPersistent() {
        return this.isCityPersistent;
    }

    public void setCityPersistent(boolean persistent) {
        this.isCityPersistent = persistent;
    }

    // City NPCs skip the despawn check entirely
    @Override
    public void m_6043_() {
        if (this.isCityPersistent) {
            return;
        }
        super.m_6043_();
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !this.isCityPersistent;
    }

    @Override
    protected void m_8099_() {
        // A lower number means a higher priority. Floating in water comes first, and strolling and
        // looking around come last.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Fellow dragonfolk in the same civ should not attack each other.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            protected boolean m_26150_(LivingEntity potentialTarget, TargetingConditions targetPredicate) {
                // The civilization comparison ignores case, so "Emberkin" and "emberkin" count as
                // allies. These attackers are never chosen for retaliation.
                if (potentialTarget instanceof AbstractDragonfolkEntity other
                        && other.getCivilizationId().equalsIgnoreCase(AbstractDragonfolkEntity.this.getCivilizationId())) {
                    return false;
                }
                return super.m_26150_(potentialTarget, targetPredicate);
            }
        });

        // Attack enemy-civilization dragonfolk
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractDragonfolkEntity.class, 10, true, false,
                target -> target instanceof AbstractDragonfolkEntity other
                        && CivilizationRelationship.areHostile(
                        getCivilizationId(), other.getCivilizationId())));

        // Attack hostile mobs
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, PathfinderMob.class, 10, true, false,
                target -> target instanceof Enemy
                        && !(target instanceof AbstractDragonfolkEntity)));

        // Attack players who triggered city aggro
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                player -> {
                    // The player check can only be answered on a server level, where CitySavedData
                    // is available. For an untracked entity it queries the city id "unknown".
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        return CitySavedData.get(serverLevel)
                                .isPlayerHostileInCity(this.getCityId(), player.m_20148_());
                    }
                    return false;
                }));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from the same civilization is ignored
        if (source.m_7639_() instanceof AbstractDragonfolkEntity ally
                && ally.getCivilizationId().equalsIgnoreCase(this.getCivilizationId())) {
            // Returning false drops same-civilization damage before any base damage handling runs.
            return false;
        }

        // If player hits a city NPC, trigger aggro
        if (source.m_7639_() instanceof Player player && !this.m_9236_().f_46443_) {
            // Aggro is reported for any player who hits this entity on the server, whether or not
            // it is city-persistent. The report happens before the base call decides whether the
            // hit actually lands.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                CitySavedData.get(serverLevel).triggerPlayerAggro(serverLevel,
                        this.m_20183_(), player, this.getCivilizationId());
            }
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // These three keys are exactly the ones read back in m_7378_.
        compound.m_128359_("CivilizationId", this.getCivilizationId());
        compound.m_128359_("CityId", this.cityId);
        compound.m_128379_("CityPersistent", this.isCityPersistent);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A missing key keeps the current value, which is the constructor default for the
        // civilization and "unknown" for the city.
        if (compound.m_128441_("CivilizationId")) {
            this.setCivilizationId(compound.m_128461_("CivilizationId"));
        }
        if (compound.m_128441_("CityId")) {
            this.cityId = compound.m_128461_("CityId");
        }
        // This flag is read without checking for the key, so an entry that lacks it loads as not
        // persistent.
        this.isCityPersistent = compound.m_128471_("CityPersistent");
    }
}
