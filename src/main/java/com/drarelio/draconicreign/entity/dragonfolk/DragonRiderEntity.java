/*
 * A dragonfolk soldier that is paired with one dragon, follows it by copying the dragon's position
 * and rotation every tick, and shares attack targets with it. On first spawn it gets gear for its
 * civilization, a random air or ground patrol mode and a new dragon of the matching element.
 * setPairedDragon links the two sides, installs goals on the dragon and records the pair in a
 * static map keyed by the dragon's entity id. The server tick follows the dragon, runs shared
 * combat, relinks by saved UUID after a load and dismounts when the dragon is gone. The client
 * resolves the dragon from the synced id and only copies its movement.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.civilization.CivilizationRelationship;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DragonRiderEntity extends AbstractDragonfolkEntity {

    /**
     * Entity id of the paired dragon, or -1 when there is none. The client tick reads it to look
     * the dragon up in its own level.
     */
    public static final EntityDataAccessor<Integer> DRAGON_ID = SynchedEntityData.m_135353_(DragonRiderEntity.class, EntityDataSerializers.f_135028_);
    /**
     * setPairedDragon and the server tick set this to true, and dismountDragon sets it to false.
     * isMountedOnDragon also needs a live local dragon reference, so this flag alone does not mean
     * mounted.
     */
    public static final EntityDataAccessor<Boolean> IS_RIDING_DRAGON = SynchedEntityData.m_135353_(DragonRiderEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Stored as an int: 1 reads back as AIR and any other value as GROUND in getPatrolMode.
     */
    public static final EntityDataAccessor<Integer> PATROL_TYPE = SynchedEntityData.m_135353_(DragonRiderEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Blocks added on top of the size-based ride height in calculateSaddlePosition.
     */
    public static final double SADDLE_ELEVATION = 1.25;

    /**
     * Live reference to the dragon. It is null after a reload until the server tick finds the
     * dragon again through pairedDragonUUID.
     */
    private EntityDragonBase pairedDragon = null;
    /**
     * Saved in NBT, unlike the live reference. It is used to relink after loading and to ignore
     * damage from the rider's own dragon before relinking.
     */
    private UUID pairedDragonUUID = null;
    /**
     * Becomes true only after the dragon is added to the world. m_6518_ does not spawn another
     * dragon while it is true.
     */
    private boolean spawnedWithDragon = false;
    /**
     * Ticks left before the rider's next melee hit in tickCombatWithDragon. It drops by one at the
     * start of every tick and is reset to 20 after a hit.
     */
    private int attackCooldown = 0;
    /**
     * Throttles the dragon's area search in tickCombatWithDragon. That method is only called while
     * a live dragon is paired, so the counter only moves then.
     */
    private int targetSearchCooldown = 0;

    public DragonRiderEntity(EntityType<? extends AbstractDragonfolkEntity> type, Level level, String defaultCivId) {
        super(type, level, defaultCivId);
    }


    /**
     * Starts from the shared dragonfolk base and overrides four attribute values: 60, 10, 9 and
     * 0.3.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDragonfolkEntity.createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22281_, 9.0)
                .m_22268_(Attributes.f_22279_, 0.3);
    }

    @Override
    protected void m_8097_() {
        // Defaults for a fresh rider: no dragon id (-1), not riding, and patrol type 0, which
        // means GROUND.
        super.m_8097_();
        f_19804_.m_135372_(DRAGON_ID, -1);
        f_19804_.m_135372_(IS_RIDING_DRAGON, false);
        f_19804_.m_135372_(PATROL_TYPE, 0);
    }


    public DragonPatrolGoal.PatrolMode getPatrolMode() {
        return f_19804_.m_135370_(PATROL_TYPE) == 1 ? DragonPatrolGoal.PatrolMode.AIR : DragonPatrolGoal.PatrolMode.GROUND;
    }

    public void setPatrolMode(DragonPatrolGoal.PatrolMode mode) {
        f_19804_.m_135381_(PATROL_TYPE, mode == DragonPatrolGoal.PatrolMode.AIR ? 1 : 0);
    }


    /**
     * Vertical offset that grows with the dragon's render size. It combines a coefficient times
     * Mth.m_14207_ of the size, a linear term of 0.23313718 per unit of size, and a constant of
     * -1.7179043.
     */
    public static float getDragonRideHeightBase(EntityDragonBase dragon) {
        float renderSize = dragon.getRenderSize();
        return 0.00223789f * Mth.m_14207_(renderSize) + 0.23313718f * renderSize - 1.7179043f;
    }


    /**
     * Horizontal distance along the body's facing, built from render size the same way as the
     * height, with its own coefficients.
     */
    public static float getDragonRideHorizontalBase(EntityDragonBase dragon) {
        float renderSize = dragon.getRenderSize();
        return 0.00336283f * Mth.m_14207_(renderSize) + 0.19342425f * renderSize - 0.026221339f;
    }


    /**
     * The horizontal base is split by the dragon's pitch into a forward part (horiz·cos) and a
     * vertical part (horiz·sin). At pitch -30 the rider sits 0.866·horiz forward and 0.5·horiz
     * higher. Adding 90 to the yaw turns it into a world direction: at bodyYaw 0 the offset goes
     * entirely along +z.
     */
    public static Vec3 calculateSaddlePosition(EntityDragonBase dragon, float bodyYaw) {
        // position = dragon.position + horizontalBase * pitchRotation(forward) + heightBase * up + saddleElevation * up
        double rad = Math.toRadians(bodyYaw + 90.0f); // Forward direction in world space
        float horiz = getDragonRideHorizontalBase(dragon);
        float height = getDragonRideHeightBase(dragon);
        float pitch = dragon.m_146909_(); // Dragon's pitch

        // Calculate offset considering dragon pitch
        double pitchRad = Math.toRadians(-pitch);
        double forwardDist = horiz * Math.cos(pitchRad);
        double verticalPitch = horiz * Math.sin(pitchRad);

        double x = dragon.m_20185_() + forwardDist * Math.cos(rad);
        double y = dragon.m_20186_() + height + SADDLE_ELEVATION + verticalPitch;
        double z = dragon.m_20189_() + forwardDist * Math.sin(rad);

        return new Vec3(x, y, z);
    }

    /**
     * Every movement and look goal is turned off while the rider is mounted, so none of them fight
     * the per-tick copying of the dragon's position.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));

        // Speed factor 1.3. Both starting and continuing the attack are blocked while mounted, so
        // a melee chase stops as soon as the rider mounts. Mounted hits come from
        // tickCombatWithDragon instead.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.3D, false) {
            @Override
            public boolean m_8036_() {
                return !isMountedOnDragon() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !isMountedOnDragon() && super.m_8045_();
            }
        });

        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D) {
            @Override
            public boolean m_8036_() {
                return !isMountedOnDragon() && super.m_8036_();
            }
        });

        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F) {
            @Override
            public boolean m_8036_() {
                return !isMountedOnDragon() && super.m_8036_();
            }
        });

        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return !isMountedOnDragon() && super.m_8036_();
            }
        });

        // When hurt, the rider does not strike back at dragonfolk whose civilization id matches
        // its own, ignoring case. Any other attacker goes to the normal retaliation check.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            protected boolean m_26150_(LivingEntity target, TargetingConditions conditions) {
                if (target instanceof AbstractDragonfolkEntity folk) {
                    if (folk.getCivilizationId().equalsIgnoreCase(getCivilizationId())) {
                        return false;
                    }
                }
                return super.m_26150_(target, conditions);
            }
        });

        // Targets dragonfolk of civilizations that CivilizationRelationship reports as hostile to
        // this rider's civilization.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractDragonfolkEntity.class, 10, true, false,
                target -> target instanceof AbstractDragonfolkEntity folk
                        && CivilizationRelationship.areHostile(getCivilizationId(), folk.getCivilizationId())));

        // Targets living mobs that implement Enemy, leaving out dragonfolk, which the rule above
        // already covers.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false,
                target -> target.m_6084_() && (target instanceof Enemy) && !(target instanceof AbstractDragonfolkEntity)));

        // Players are chosen only on the server, and only when the city data marks them hostile in
        // this rider's city. Without a ServerLevel the check gives false.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                player -> {
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        return CitySavedData.get(serverLevel).isPlayerHostileInCity(getCityId(), player.m_20148_());
                    }
                    return false;
                }));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                   MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The patrol mode must be set before spawnPairedDragon, because configureDragonAI reads
        // getPatrolMode when it builds the DragonPatrolGoal. Equipment and dragon element both
        // depend on the civilization id.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);

        populateDefaultEquipment(level.m_213780_());

        // A random boolean gives an even chance of AIR or GROUND.
        setPatrolMode(level.m_213780_().m_188499_() ? DragonPatrolGoal.PatrolMode.AIR : DragonPatrolGoal.PatrolMode.GROUND);

        // The spawn flag stops a second dragon from being created. When m_6018_ returns null, no
        // dragon is spawned.
        if (!spawnedWithDragon && level.m_6018_() != null) {
            spawnPairedDragon(level.m_6018_());
        }

        return data;
    }

    /**
     * There are three gear sets: frostborn, stormkin, and a default for every other civilization
     * id. Ids are compared ignoring case.
     */
    public void populateDefaultEquipment(RandomSource random) {
        String civ = getCivilizationId();
        if ("frostborn".equalsIgnoreCase(civ)) {
            m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
            m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
            m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
            m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
            m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
        } else if ("stormkin".equalsIgnoreCase(civ)) {
            m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
            m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
            m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
            m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
            m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        } else {
            m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42393_));
            m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42481_));
            m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
            m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42482_));
            m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42483_));
        }
    }


    /**
     * The dragon's element follows the rider's civilization, with the fire dragon as the fallback.
     * The dragon is placed at the rider's position and yaw with pitch 0, given age 75 and the
     * rider's UUID, and homed at the rider's block position.
     */
    public void spawnPairedDragon(ServerLevel serverLevel) {
        String civ = getCivilizationId();
        EntityDragonBase dragon;
        if ("frostborn".equalsIgnoreCase(civ)) {
            dragon = new EntityIceDragon(IafEntityRegistry.ICE_DRAGON.get(), serverLevel);
        } else if ("stormkin".equalsIgnoreCase(civ)) {
            dragon = new EntityLightningDragon(IafEntityRegistry.LIGHTNING_DRAGON.get(), serverLevel);
        } else {
            dragon = new EntityFireDragon(IafEntityRegistry.FIRE_DRAGON.get(), serverLevel);
        }

        dragon.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0f);
        dragon.setAgeInDays(75);
        dragon.m_7105_(true);
        dragon.m_21816_(this.m_20148_());
        dragon.setHunger(100);
        dragon.m_21839_(false);
        dragon.m_21837_(false);
        dragon.setCommand(0);
        dragon.m_21530_();
        dragon.homePos = new HomePosition(this.m_20183_(), serverLevel);
        dragon.hasHomePosition = true;

        // The attribute lookup may return null. In that case neither the base value nor the
        // current value is set to 350.
        if (dragon.m_21051_(Attributes.f_22276_) != null) {
            dragon.m_21051_(Attributes.f_22276_).m_22100_(350.0);
            dragon.m_21153_(350.0f);
        }

        // The pair is linked only if the level accepts the new entity. Otherwise spawnedWithDragon
        // stays false and the rider keeps no reference.
        if (serverLevel.m_7967_(dragon)) {
            setPairedDragon(dragon);
            spawnedWithDragon = true;
        }
    }

    /**
     * Static map shared by every rider instance, keyed by the dragon's numeric entity id. It is
     * filled by setPairedDragon and by the client tick, and emptied by dismountDragon and
     * onRemovedFromWorld.
     */
    public static final Map<Integer, DragonRiderEntity> DRAGON_TO_RIDER_MAP = new ConcurrentHashMap<>();

    public static void registerRiderForDragon(int dragonId, DragonRiderEntity rider) {
        DRAGON_TO_RIDER_MAP.put(dragonId, rider);
    }

    public static void unregisterRiderForDragon(int dragonId) {
        DRAGON_TO_RIDER_MAP.remove(dragonId);
    }

    @Nullable
    public static DragonRiderEntity getRiderForDragon(int dragonId) {
        // A stale entry, meaning a dead or unmounted rider, yields null here but stays in the map.
        DragonRiderEntity rider = DRAGON_TO_RIDER_MAP.get(dragonId);
        if (rider != null && rider.m_6084_() && rider.isMountedOnDragon()) {
            return rider;
        }
        return null;
    }

    /**
     * Stores the live reference, the persistent UUID and the synced id and flag, then registers
     * the rider in the map. It raises the dragon's base value to at least 350 without lowering a
     * higher one, and refills current health. It then installs the dragon's goals and snaps the
     * rider onto the dragon's position and rotations.
     */
    public void setPairedDragon(EntityDragonBase dragon) {
        this.pairedDragon = dragon;
        this.pairedDragonUUID = dragon.m_20148_();
        f_19804_.m_135381_(DRAGON_ID, dragon.m_19879_());
        f_19804_.m_135381_(IS_RIDING_DRAGON, true);

        registerRiderForDragon(dragon.m_19879_(), this);

        dragon.m_21816_(this.m_20148_());
        dragon.m_7105_(true);
        if (dragon.m_21051_(Attributes.f_22276_) != null) {
            if (dragon.m_21051_(Attributes.f_22276_).m_22115_() < 350.0) {
                dragon.m_21051_(Attributes.f_22276_).m_22100_(350.0);
            }
            if (dragon.m_21223_() < dragon.m_21233_()) {
                dragon.m_21153_(dragon.m_21233_());
            }
        }
        configureDragonAI(dragon);
        this.m_6034_(dragon.m_20185_(), dragon.m_20186_(), dragon.m_20189_());
        this.m_146922_(dragon.m_146908_());
        this.m_5616_(dragon.m_6080_());
        this.f_20883_ = dragon.f_20883_;
        this.f_19794_ = true;
    }

    /**
     * Puts the dragon in the patrol goal at priority 6. Its target goals mirror the rider's rules.
     * Mobs are also skipped when dragon.m_7307_ returns true for them.
     */
    public void configureDragonAI(EntityDragonBase dragon) {
        dragon.setCommand(0);
        dragon.m_21839_(false);
        dragon.m_21837_(false);

        // The patrol goal gets the mode that is current at this moment. Changing the mode later
        // does not update a goal already installed.
        dragon.f_21345_.m_25352_(6, new DragonPatrolGoal(dragon, this, getPatrolMode()));

        dragon.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(dragon, AbstractDragonfolkEntity.class, 10, true, false,
                target -> target instanceof AbstractDragonfolkEntity folk
                        && CivilizationRelationship.areHostile(getCivilizationId(), folk.getCivilizationId())));

        dragon.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(dragon, Mob.class, 10, true, false,
                target -> target.m_6084_()
                        && (target instanceof Enemy)
                        && !(target instanceof AbstractDragonfolkEntity)
                        && !dragon.m_7307_(target)));

        dragon.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(dragon, Player.class, 10, true, false,
                target -> {
                    if (target instanceof Player player) {
                        // Players failing m_6084_, or returning true from m_7500_ or m_5833_, are
                        // rejected before the city hostility lookup.
                        if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) {
                            return false;
                        }
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            return CitySavedData.get(serverLevel).isPlayerHostileInCity(getCityId(), player.m_20148_());
                        }
                    }
                    return false;
                }));
    }

    public void dismountDragon() {
        // The map entry is removed before the reference is cleared, because its key is the
        // dragon's entity id, which can only be read while the reference exists.
        if (this.pairedDragon != null) {
            unregisterRiderForDragon(this.pairedDragon.m_19879_());
        }

        this.pairedDragon = null;
        // Clearing the UUID as well stops the server tick from relinking the same dragon on the
        // next tick.
        this.pairedDragonUUID = null;
        f_19804_.m_135381_(DRAGON_ID, -1);
        f_19804_.m_135381_(IS_RIDING_DRAGON, false);

        this.f_19794_ = false;
    }

    @Override
    public void onRemovedFromWorld() {
        super.onRemovedFromWorld();
        // Drops this rider's map entry when it leaves the world, so lookups by dragon id no longer
        // reach it.
        if (this.pairedDragon != null) {
            unregisterRiderForDragon(this.pairedDragon.m_19879_());
        }
    }

    @Nullable
    public EntityDragonBase getPairedDragon() {

        return pairedDragon;
    }

    public boolean isMountedOnDragon() {

        // Needs the synced flag, a non-null local reference and a live dragon. On the client this
        // is false until the tick has resolved DRAGON_ID to an entity.
        return f_19804_.m_135370_(IS_RIDING_DRAGON) && pairedDragon != null && pairedDragon.m_6084_();
    }


    @Override
    public boolean m_6094_() {

        // Returns false while mounted, so the normal result is only used on foot.
        return !isMountedOnDragon() && super.m_6094_();
    }


    @Override
    public boolean m_7337_(Entity entity) {
        // While mounted, any dragon is excluded, not just the paired one. Other entities fall
        // through to the normal rule.
        if (isMountedOnDragon()) {
            if (entity == pairedDragon || entity instanceof EntityDragonBase) {
                return false;
            }
        }
        return super.m_7337_(entity);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The cooldown counts down on both sides, but only the server uses it for attacks.
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        if (this.m_9236_().m_5776_()) {
            // Client side tracking and interpolation
            int dragonId = f_19804_.m_135370_(DRAGON_ID);
            // The dragon is looked up again every client tick and re-registered. When the synced
            // id goes back to -1, the map entry and local reference are removed together.
            if (dragonId != -1) {
                Entity e = this.m_9236_().m_6815_(dragonId);
                if (e instanceof EntityDragonBase dragon) {
                    this.pairedDragon = dragon;
                    registerRiderForDragon(dragonId, this);
                }
            } else if (this.pairedDragon != null) {
                unregisterRiderForDragon(this.pairedDragon.m_19879_());
                this.pairedDragon = null;
            }

            if (this.pairedDragon != null && this.pairedDragon.m_6084_()) {
                // Interpolate our position to match the dragon
                f_19854_ = m_20185_();
                f_19855_ = m_20186_();
                f_19856_ = m_20189_();
                f_19790_ = m_20185_();
                f_19791_ = m_20186_();
                f_19792_ = m_20189_();
                f_19859_ = m_146908_();
                f_19860_ = m_146909_();
                f_20884_ = f_20883_;
                f_20886_ = f_20885_;

                this.m_6034_(pairedDragon.m_20185_(), pairedDragon.m_20186_(), pairedDragon.m_20189_());
                this.m_146922_(pairedDragon.m_146908_());
                this.m_5616_(pairedDragon.m_6080_());
                this.m_146926_(pairedDragon.m_146909_());
                this.f_20883_ = pairedDragon.f_20883_;
                this.f_20885_ = pairedDragon.f_20885_;
                this.f_19794_ = true;
            }
            // The client returns here, so combat, relinking and synced-data writes happen only on
            // the server.
            return;
        }

        if (pairedDragon != null) {
            // Dragon tracking and interpolation
            if (pairedDragon.m_6084_() && !pairedDragon.m_213877_()) {
                // Interpolate our position to match dragon
                f_19854_ = m_20185_();
                f_19855_ = m_20186_();
                f_19856_ = m_20189_();
                f_19790_ = m_20185_();
                f_19791_ = m_20186_();
                f_19792_ = m_20189_();
                f_19859_ = m_146908_();
                f_19860_ = m_146909_();
                f_20884_ = f_20883_;
                f_20886_ = f_20885_;

                this.m_6034_(pairedDragon.m_20185_(), pairedDragon.m_20186_(), pairedDragon.m_20189_());
                // Besides position, the rider copies the dragon's motion and resets f_19789_ to 0.
                this.m_20256_(pairedDragon.m_20184_());
                this.f_19789_ = 0.0f;
                this.f_19794_ = true;
                this.m_146922_(pairedDragon.m_146908_());
                this.m_5616_(pairedDragon.m_6080_());
                this.m_146926_(pairedDragon.m_146909_());
                this.f_20883_ = pairedDragon.f_20883_;
                this.f_20885_ = pairedDragon.f_20885_;

                // The synced id and flag are written again every tick, so clients pick up the
                // dragon's current entity id.
                f_19804_.m_135381_(DRAGON_ID, pairedDragon.m_19879_());
                f_19804_.m_135381_(IS_RIDING_DRAGON, true);

                // When m_21827_ reports true, both flags set through m_21839_ and m_21837_ are
                // cleared, so the dragon keeps moving on patrol.
                if (pairedDragon.m_21827_()) {
                    pairedDragon.m_21839_(false);
                    pairedDragon.m_21837_(false);
                }

                tickCombatWithDragon();
            } else {

                dismountDragon();
            }
        } else if (pairedDragonUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity e = serverLevel.m_8791_(pairedDragonUUID);
            if (e instanceof EntityDragonBase dragon && dragon.m_6084_()) {
                setPairedDragon(dragon);
            }

        } else {
            this.f_19794_ = false;
        }
    }

    /**
     * Three phases each tick. First the rider adopts the dragon's target. Then the dragon adopts
     * the rider's target, and the rider strikes it if close enough. Finally, when the dragon has
     * no live target, it runs a throttled area search.
     */
    private void tickCombatWithDragon() {
        if (pairedDragon == null || !pairedDragon.m_6084_()) return;

        // Master-Puppet Dragon Retaliation
        LivingEntity dragonTarget = pairedDragon.m_5448_();
        if (dragonTarget != null && dragonTarget.m_6084_()) {
            boolean isRivalDragonfolk = dragonTarget instanceof AbstractDragonfolkEntity folk && CivilizationRelationship.areHostile(getCivilizationId(), folk.getCivilizationId());
            // A target that is the rider itself, or dragonfolk not hostile to this civilization,
            // is refused. The dragon's target is cleared instead.
            if (dragonTarget != this && (!(dragonTarget instanceof AbstractDragonfolkEntity) || isRivalDragonfolk)) {
                if (this.m_5448_() != dragonTarget) {
                    this.m_6710_(dragonTarget);
                }
            } else {
                pairedDragon.m_6710_(null);
            }
        }

        // Master-Puppet Rider Retaliation
        LivingEntity riderTarget = this.m_5448_();
        if (riderTarget != null && riderTarget.m_6084_()) {
            boolean isRivalDragonfolk = riderTarget instanceof AbstractDragonfolkEntity folk && CivilizationRelationship.areHostile(getCivilizationId(), folk.getCivilizationId());
            if (riderTarget != pairedDragon && (!(riderTarget instanceof AbstractDragonfolkEntity) || isRivalDragonfolk)) {
                // Share the target with the dragon if not already
                if (pairedDragon.m_5448_() != riderTarget) {
                    pairedDragon.m_6710_(riderTarget);
                }

                double distSqr = this.m_20280_(riderTarget);
                // 36 is the squared distance, so the reach is 6 blocks. A target 5 blocks away
                // (25) is hit, then the cooldown blocks further hits for 20 ticks.
                if (distSqr <= 36.0 && attackCooldown <= 0) {
                    this.m_7327_(riderTarget);
                    this.m_6674_(InteractionHand.MAIN_HAND);
                    this.attackCooldown = 20;
                }
            }
        }

        // Master-Puppet Dragon Independent Search (throttled every 20 ticks)
        if (targetSearchCooldown <= 0) {
            // After a search the counter is 20 and drops by one per call, so the next search runs
            // on the 21st call.
            targetSearchCooldown = 20;

            if (pairedDragon.m_5448_() == null || !pairedDragon.m_5448_().m_6084_()) {
                // Searches 32 blocks around the dragon's bounding box. It picks live Enemy mobs,
                // except dragonfolk and entities for which m_7307_ is true, plus dragonfolk of
                // hostile civilizations.
                List<LivingEntity> hostiles = this.m_9236_().m_6443_(LivingEntity.class, pairedDragon.m_20191_().m_82400_(32.0),
                        e -> e.m_6084_() && (((e instanceof Enemy) && !(e instanceof AbstractDragonfolkEntity) && !pairedDragon.m_7307_(e)) || (e instanceof AbstractDragonfolkEntity folk && CivilizationRelationship.areHostile(getCivilizationId(), folk.getCivilizationId()))));

                if (!hostiles.isEmpty()) {
                    // Sorting by squared distance to the dragon puts the closest candidate first.
                    // That candidate becomes the target of both dragon and rider.
                    hostiles.sort(Comparator.comparingDouble(pairedDragon::m_20280_));
                    LivingEntity primaryEnemy = hostiles.get(0);
                    pairedDragon.m_6710_(primaryEnemy);
                    this.m_6710_(primaryEnemy);
                }
            }
        } else {
            targetSearchCooldown--;
        }
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage caused by the paired dragon, matched by reference or by saved UUID, is refused
        // without calling super. The UUID check covers the time after a load before relinking.
        if (source.m_7639_() instanceof EntityDragonBase dragon) {
            if (dragon == pairedDragon || (pairedDragonUUID != null && pairedDragonUUID.equals(dragon.m_20148_()))) {
                return false;
            }
        }

        if (source.m_7640_() instanceof EntityDragonBase directDragon) {
            if (directDragon == pairedDragon || (pairedDragonUUID != null && pairedDragonUUID.equals(directDragon.m_20148_()))) {
                return false;
            }
        }

        // While mounted, damage carrying the tag f_268581_ is also ignored, as is the source from
        // m_269318_. Each of emberkin, frostborn and stormkin additionally ignores one further
        // tag.
        if (isMountedOnDragon()) {
            if (source.m_269533_(DamageTypeTags.f_268581_)
                    || source == this.m_269291_().m_269318_()) {
                return false;
            }

            String civ = getCivilizationId();
            if ("emberkin".equalsIgnoreCase(civ) && source.m_269533_(DamageTypeTags.f_268745_)) {
                return false;
            }
            if ("frostborn".equalsIgnoreCase(civ) && source.m_269533_(DamageTypeTags.f_268419_)) {
                return false;
            }
            if ("stormkin".equalsIgnoreCase(civ) && source.m_269533_(DamageTypeTags.f_268725_)) {
                return false;
            }
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The live reference and synced dragon id are not saved, because the dragon's entity id
        // can differ after loading. Relinking goes through the saved UUID instead.
        tag.m_128379_("SpawnedWithDragon", spawnedWithDragon);
        tag.m_128405_("PatrolType", f_19804_.m_135370_(PATROL_TYPE));
        if (pairedDragonUUID != null) {
            tag.m_128362_("PairedDragonUUID", pairedDragonUUID);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        spawnedWithDragon = tag.m_128471_("SpawnedWithDragon");
        // Without a saved PatrolType the default 0, which means GROUND, stays in place.
        if (tag.m_128441_("PatrolType")) {
            f_19804_.m_135381_(PATROL_TYPE, tag.m_128451_("PatrolType"));
        }
        // A restored UUID makes the next server tick look the dragon up and call setPairedDragon.
        if (tag.m_128403_("PairedDragonUUID")) {
            pairedDragonUUID = tag.m_128342_("PairedDragonUUID");
        }
    }
}
