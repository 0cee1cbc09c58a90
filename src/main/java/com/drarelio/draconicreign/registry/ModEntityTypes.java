/*
 * Declares the mod's entity types through one Forge deferred registry. Each static field gives
 * ENTITY_TYPES a name and a supplier, and the supplier runs its EntityType.Builder chain only when
 * Forge fires the entity-type registry event. After that event the returned RegistryObject
 * resolves to the built type, so no field should be read for its value before then. The dragonfolk
 * section reuses six entity classes across three factions and tells them apart only by a string
 * passed to each constructor. Projectiles, the seat, prey animals and bosses follow, and they
 * differ in MobCategory and in the numbers given to each builder step.
 */
package com.drarelio.draconicreign.registry;

import com.drarelio.draconicreign.entity.FlameArrowEntity;
import com.drarelio.draconicreign.entity.SeatEntity;
import com.drarelio.draconicreign.entity.animal.CinderhornEntity;
import com.drarelio.draconicreign.entity.animal.GlacierfangEntity;
import com.drarelio.draconicreign.entity.animal.VoltelopeEntity;
import com.drarelio.draconicreign.entity.boss.CryovoraEntity;
import com.drarelio.draconicreign.entity.boss.FrostSpiderlingEntity;
import com.drarelio.draconicreign.entity.boss.FrostWebEntity;
import com.drarelio.draconicreign.entity.boss.PyroclastEntity;
import com.drarelio.draconicreign.entity.boss.PyroclastFireballEntity;
import com.drarelio.draconicreign.entity.boss.TempestOrbEntity;
import com.drarelio.draconicreign.entity.boss.TempestWyrmEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonRiderEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkCitizenEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkFarmerEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkGuardEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkScoutEntity;
import com.drarelio.draconicreign.entity.dragonfolk.DragonfolkTraderEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registrations. Touching ENTITY_TYPES to attach it to the mod event bus loads
 * the class, which runs every initializer below and queues every supplier before the registry
 * event can fire; this queues them without building anything.
 */
public class ModEntityTypes {

    /**
     * Every entry gets the "draconicreign" namespace, so FROST_RIDER's id is
     * draconicreign:frost_rider. Ids must be unique within the registry, so a name used twice in
     * this class is rejected by register as soon as the class loads.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "draconicreign");

    // ---- Projectiles ----

    public static final RegistryObject<EntityType<FlameArrowEntity>> FLAME_ARROW =
            ENTITY_TYPES.register("flame_arrow", () -> EntityType.Builder
                    .<FlameArrowEntity>m_20704_(FlameArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("flame_arrow"));

    // ---- Infrastructure ----

    public static final RegistryObject<EntityType<SeatEntity>> SEAT =
            ENTITY_TYPES.register("seat", () -> EntityType.Builder
                    .<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(10)
                    .m_20717_(10)
                    .m_20712_("seat"));

    // ---- Emberkin ----

    public static final RegistryObject<EntityType<DragonfolkGuardEntity>> EMBERKIN_GUARD =
            ENTITY_TYPES.register("emberkin_guard", () -> EntityType.Builder
                    .<DragonfolkGuardEntity>m_20704_((type, level) -> new DragonfolkGuardEntity(type, level, "emberkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("emberkin_guard"));

    /**
     * A lambda is used instead of a constructor reference because the scout constructor takes a
     * third argument, the faction string "emberkin", which is passed on every construction.
     */
    public static final RegistryObject<EntityType<DragonfolkScoutEntity>> EMBERKIN_SCOUT =
            ENTITY_TYPES.register("emberkin_scout", () -> EntityType.Builder
                    .<DragonfolkScoutEntity>m_20704_((type, level) -> new DragonfolkScoutEntity(type, level, "emberkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("emberkin_scout"));

    /**
     * The registry path is "emberkin_merchant" while the class is DragonfolkTraderEntity, so
     * lookups by id must use the path and not anything derived from the class name.
     */
    public static final RegistryObject<EntityType<DragonfolkTraderEntity>> EMBERKIN_MERCHANT =
            ENTITY_TYPES.register("emberkin_merchant", () -> EntityType.Builder
                    .<DragonfolkTraderEntity>m_20704_((type, level) -> new DragonfolkTraderEntity(type, level, "emberkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("emberkin_merchant"));

    /**
     * Registered as CREATURE like every dragonfolk entry rather than MONSTER, so vanilla's
     * MobCategory handling groups it with passive creatures rather than with the hostile ones.
     */
    public static final RegistryObject<EntityType<DragonRiderEntity>> CINDER_RIDER =
            ENTITY_TYPES.register("cinder_rider", () -> EntityType.Builder
                    .<DragonRiderEntity>m_20704_((type, level) -> new DragonRiderEntity(type, level, "emberkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("cinder_rider"));

    /**
     * The last builder step receives the same string as the registry path. Rename both together so
     * that the two stay equal.
     */
    public static final RegistryObject<EntityType<DragonfolkCitizenEntity>> EMBERKIN_CITIZEN =
            ENTITY_TYPES.register("emberkin_citizen", () -> EntityType.Builder
                    .<DragonfolkCitizenEntity>m_20704_((type, level) -> new DragonfolkCitizenEntity(type, level, "emberkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("emberkin_citizen"));

    /**
     * All eighteen dragonfolk entries in this class pass the same 0.6F, 1.95F pair and 10, so a
     * change meant for all of them has to be repeated in each entry.
     */
    public static final RegistryObject<EntityType<DragonfolkFarmerEntity>> EMBERKIN_FARMER =
            ENTITY_TYPES.register("emberkin_farmer", () -> EntityType.Builder
                    .<DragonfolkFarmerEntity>m_20704_((type, level) -> new DragonfolkFarmerEntity(type, level, "emberkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("emberkin_farmer"));

    // ---- Frostborn ----

    public static final RegistryObject<EntityType<DragonfolkGuardEntity>> FROSTBORN_GUARD =
            ENTITY_TYPES.register("frostborn_guard", () -> EntityType.Builder
                    .<DragonfolkGuardEntity>m_20704_((type, level) -> new DragonfolkGuardEntity(type, level, "frostborn"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("frostborn_guard"));

    /**
     * This is the same DragonfolkScoutEntity class used by EMBERKIN_SCOUT and STORMWARDEN, so an
     * instanceof check on that class matches all three types; compare the EntityType or the
     * faction string to tell them apart.
     */
    public static final RegistryObject<EntityType<DragonfolkScoutEntity>> FROSTBORN_SENTINEL =
            ENTITY_TYPES.register("frostborn_sentinel", () -> EntityType.Builder
                    .<DragonfolkScoutEntity>m_20704_((type, level) -> new DragonfolkScoutEntity(type, level, "frostborn"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("frostborn_sentinel"));

    /**
     * Apart from its name, the only difference from the emberkin trader is the "frostborn" string
     * given to the constructor.
     */
    public static final RegistryObject<EntityType<DragonfolkTraderEntity>> FROSTBORN_TRADER =
            ENTITY_TYPES.register("frostborn_trader", () -> EntityType.Builder
                    .<DragonfolkTraderEntity>m_20704_((type, level) -> new DragonfolkTraderEntity(type, level, "frostborn"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("frostborn_trader"));

    /**
     * Ids in one faction do not share a prefix (frost_rider sits beside frostborn_guard), so the
     * faction cannot be read reliably from the registry path.
     */
    public static final RegistryObject<EntityType<DragonRiderEntity>> FROST_RIDER =
            ENTITY_TYPES.register("frost_rider", () -> EntityType.Builder
                    .<DragonRiderEntity>m_20704_((type, level) -> new DragonRiderEntity(type, level, "frostborn"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("frost_rider"));

    /**
     * The faction strings are plain literals repeated in every lambda. A typo in one of them still
     * registers without error, and it yields entities whose string matches no other faction.
     */
    public static final RegistryObject<EntityType<DragonfolkCitizenEntity>> FROSTBORN_CITIZEN =
            ENTITY_TYPES.register("frostborn_citizen", () -> EntityType.Builder
                    .<DragonfolkCitizenEntity>m_20704_((type, level) -> new DragonfolkCitizenEntity(type, level, "frostborn"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("frostborn_citizen"));

    /**
     * The factory lambda runs each time an entity is constructed and not at registration, so the
     * faction string is only used at spawn or load time.
     */
    public static final RegistryObject<EntityType<DragonfolkFarmerEntity>> FROSTBORN_FARMER =
            ENTITY_TYPES.register("frostborn_farmer", () -> EntityType.Builder
                    .<DragonfolkFarmerEntity>m_20704_((type, level) -> new DragonfolkFarmerEntity(type, level, "frostborn"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("frostborn_farmer"));

    // ---- Storm ----

    public static final RegistryObject<EntityType<DragonfolkGuardEntity>> STORM_GUARD =
            ENTITY_TYPES.register("storm_guard", () -> EntityType.Builder
                    .<DragonfolkGuardEntity>m_20704_((type, level) -> new DragonfolkGuardEntity(type, level, "stormkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("storm_guard"));

    /**
     * Storm entries pass "stormkin" even though none of their registry names contains that word,
     * so searching for the constructor string is how to find every storm dragonfolk.
     */
    public static final RegistryObject<EntityType<DragonfolkScoutEntity>> STORMWARDEN =
            ENTITY_TYPES.register("stormwarden", () -> EntityType.Builder
                    .<DragonfolkScoutEntity>m_20704_((type, level) -> new DragonfolkScoutEntity(type, level, "stormkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("stormwarden"));

    /**
     * This storm trader uses the id "stormborn_trader", while the storm guard and citizen use the
     * "storm_" prefix.
     */
    public static final RegistryObject<EntityType<DragonfolkTraderEntity>> STORMBORN_TRADER =
            ENTITY_TYPES.register("stormborn_trader", () -> EntityType.Builder
                    .<DragonfolkTraderEntity>m_20704_((type, level) -> new DragonfolkTraderEntity(type, level, "stormkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("stormborn_trader"));

    /**
     * This is the storm counterpart of CINDER_RIDER and FROST_RIDER: it uses the same
     * DragonRiderEntity class and numbers, with "stormkin" as the faction.
     */
    public static final RegistryObject<EntityType<DragonRiderEntity>> THUNDER_RIDER =
            ENTITY_TYPES.register("thunder_rider", () -> EntityType.Builder
                    .<DragonRiderEntity>m_20704_((type, level) -> new DragonRiderEntity(type, level, "stormkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("thunder_rider"));

    /**
     * Its numbers are identical to the emberkin and frostborn citizens; only the id and the
     * "stormkin" string differ.
     */
    public static final RegistryObject<EntityType<DragonfolkCitizenEntity>> STORM_CITIZEN =
            ENTITY_TYPES.register("storm_citizen", () -> EntityType.Builder
                    .<DragonfolkCitizenEntity>m_20704_((type, level) -> new DragonfolkCitizenEntity(type, level, "stormkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("storm_citizen"));

    /**
     * This is the last of the six storm entries, which mirror the emberkin and frostborn groups
     * one to one, class by class.
     */
    public static final RegistryObject<EntityType<DragonfolkFarmerEntity>> STORMBORN_FARMER =
            ENTITY_TYPES.register("stormborn_farmer", () -> EntityType.Builder
                    .<DragonfolkFarmerEntity>m_20704_((type, level) -> new DragonfolkFarmerEntity(type, level, "stormkin"), MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("stormborn_farmer"));

    // ---- Prey Animals ----

    public static final RegistryObject<EntityType<CinderhornEntity>> CINDERHORN =
            ENTITY_TYPES.register("cinderhorn", () -> EntityType.Builder
                    .<CinderhornEntity>m_20704_(CinderhornEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.6F, 1.8F)
                    .m_20702_(10)
                    .m_20719_()
                    .m_20712_("cinderhorn"));

    /**
     * Unlike CINDERHORN, this builder has no m_20719_ step, so that setting stays at the builder's
     * default. Only CINDERHORN, PYROCLAST and PYROCLAST_FIREBALL call it.
     */
    public static final RegistryObject<EntityType<GlacierfangEntity>> GLACIERFANG =
            ENTITY_TYPES.register("glacierfang", () -> EntityType.Builder
                    .<GlacierfangEntity>m_20704_(GlacierfangEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.4F, 1.3F)
                    .m_20702_(10)
                    .m_20712_("glacierfang"));

    /**
     * A constructor reference is enough here because the prey animal classes are built from the
     * entity type and level alone, with no faction argument.
     */
    public static final RegistryObject<EntityType<VoltelopeEntity>> VOLTELOPE =
            ENTITY_TYPES.register("voltelope", () -> EntityType.Builder
                    .<VoltelopeEntity>m_20704_(VoltelopeEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.2F, 1.5F)
                    .m_20702_(10)
                    .m_20712_("voltelope"));

    // ---- Bosses ----

    public static final RegistryObject<EntityType<PyroclastEntity>> PYROCLAST =
            ENTITY_TYPES.register("pyroclast", () -> EntityType.Builder
                    .<PyroclastEntity>m_20704_(PyroclastEntity::new, MobCategory.MONSTER)
                    .m_20699_(12.0F, 10.5F)
                    .m_20702_(24)
                    .m_20719_()
                    .m_20712_("pyroclast"));

    /**
     * This boss passes 24 to m_20702_, as do PYROCLAST and TEMPEST_WYRM, against 10 for ordinary
     * mobs and 4 to 8 for the projectiles. Unlike PYROCLAST, it leaves out m_20719_.
     */
    public static final RegistryObject<EntityType<CryovoraEntity>> CRYOVORA =
            ENTITY_TYPES.register("cryovora", () -> EntityType.Builder
                    .<CryovoraEntity>m_20704_(CryovoraEntity::new, MobCategory.MONSTER)
                    .m_20699_(10.5F, 7.5F)
                    .m_20702_(24)
                    .m_20712_("cryovora"));

    /**
     * It is listed with the bosses and registered as MONSTER, but its numbers (0.7F, 0.5F and 10)
     * follow the small-mob pattern rather than the 24 used by the three large bosses.
     */
    public static final RegistryObject<EntityType<FrostSpiderlingEntity>> FROST_SPIDERLING =
            ENTITY_TYPES.register("frost_spiderling", () -> EntityType.Builder
                    .<FrostSpiderlingEntity>m_20704_(FrostSpiderlingEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 0.5F)
                    .m_20702_(10)
                    .m_20712_("frost_spiderling"));

    /**
     * Like every boss entry it has no m_20717_ step; among the bosses, only PYROCLAST adds
     * m_20719_.
     */
    public static final RegistryObject<EntityType<TempestWyrmEntity>> TEMPEST_WYRM =
            ENTITY_TYPES.register("tempest_wyrm", () -> EntityType.Builder
                    .<TempestWyrmEntity>m_20704_(TempestWyrmEntity::new, MobCategory.MONSTER)
                    .m_20699_(8.5F, 9.0F)
                    .m_20702_(24)
                    .m_20712_("tempest_wyrm"));

    // ---- Boss projectiles ----

    public static final RegistryObject<EntityType<PyroclastFireballEntity>> PYROCLAST_FIREBALL =
            ENTITY_TYPES.register("pyroclast_fireball", () -> EntityType.Builder
                    .<PyroclastFireballEntity>m_20704_(PyroclastFireballEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("pyroclast_fireball"));

    /**
     * All five MISC entries (FLAME_ARROW, SEAT, PYROCLAST_FIREBALL, FROST_WEB, TEMPEST_ORB) call
     * m_20717_, and no CREATURE or MONSTER entry does.
     */
    public static final RegistryObject<EntityType<FrostWebEntity>> FROST_WEB =
            ENTITY_TYPES.register("frost_web", () -> EntityType.Builder
                    .<FrostWebEntity>m_20704_(FrostWebEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(6)
                    .m_20717_(10)
                    .m_20712_("frost_web"));

    /**
     * FROST_WEB and TEMPEST_ORB share 6 and 10 and differ only in their pair (0.5F against 0.6F).
     * FLAME_ARROW alone passes 20 to m_20717_; every other MISC entry passes 10.
     */
    public static final RegistryObject<EntityType<TempestOrbEntity>> TEMPEST_ORB =
            ENTITY_TYPES.register("tempest_orb", () -> EntityType.Builder
                    .<TempestOrbEntity>m_20704_(TempestOrbEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 0.6F)
                    .m_20702_(6)
                    .m_20717_(10)
                    .m_20712_("tempest_orb"));

}
