/*
 * Declares the items of the draconicreign namespace as deferred registry entries. Each public
 * static field calls ITEMS.register with a path name and a supplier, and Forge runs that supplier
 * only when the item registry event fires, so no Item is constructed while this class initializes.
 * Two private helpers shorten the repeated patterns: one wraps a registered block in a plain
 * BlockItem, and one builds the food settings shared by the flame meats. Static fields initialize
 * top to bottom, so ITEMS must stay ahead of every field that uses it. Other code reaches an item
 * through its field's get() once registration has run.
 */
package com.drarelio.draconicreign.registry;

import com.drarelio.draconicreign.item.BossHeartItem;
import com.drarelio.draconicreign.item.DraconicChronicleItem;
import com.drarelio.draconicreign.item.DragonSaddleItem;
import com.drarelio.draconicreign.item.ElementalChainmailItem;
import com.drarelio.draconicreign.item.FlameArrowItem;
import com.drarelio.draconicreign.item.GlacialSpinneretItem;
import com.drarelio.draconicreign.item.GrandAshwoodGateItem;
import com.drarelio.draconicreign.item.MagmaPlatingItem;
import com.drarelio.draconicreign.item.ModArmorMaterials;
import com.drarelio.draconicreign.item.StormPlumeItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static members. Loading the class runs every ITEMS.register call below in declaration
 * order, which queues all entries before the registry event. DeferredRegister keeps that insertion
 * order when it later registers them.
 */
public class ModItems {

    /**
     * The namespace string becomes the prefix of every id queued here, so "drakecoin" becomes
     * draconicreign:drakecoin. Queued entries become live only after ITEMS is registered on the
     * mod event bus, and calling get() on any field before the item registry event has run throws.
     * A name passed to register twice is rejected by DeferredRegister with an exception at class
     * load, so every string below must be unique within this register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "draconicreign");

    /**
     * Registers name as a plain BlockItem for the given block, with default Item.Properties. The
     * name becomes the item's id and is chosen independently of the block handle. Callers must
     * keep the two consistent themselves.
     */
    private static RegistryObject<Item> registerBlockItem(String name, RegistryObject<? extends Block> block) {
        // block.get() stays inside the lambda so the block is looked up only when the item
        // registry fires. Forge fires the block registry before the item registry, so the block
        // exists by then. Calling get() eagerly while this class loads would throw, because
        // nothing is registered yet at that point.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /** Shared helper for the flame meat variants: always edible, grants fire resistance for 2 minutes. */
    private static FoodProperties flameMeat(int nutrition, float saturation) {
        // Each call builds a fresh FoodProperties. The nutrition argument goes to m_38760_ and the
        // saturation argument to m_38758_, and the builder then also calls m_38757_ and m_38765_
        // before attaching the effect and finishing with m_38767_. The effect is given as a
        // supplier, so each resolution makes a new MobEffectInstance rather than sharing one
        // object. The chance argument 1.0f applies the effect every time the food is eaten.
        // Example: flameMeat(6, 0.8f) for flame_mutton passes 6 to m_38760_ and 0.8f to m_38758_.
        return new FoodProperties.Builder()
                .m_38760_(nutrition)
                .m_38758_(saturation)
                .m_38757_()
                .m_38765_()
                .effect(() -> new MobEffectInstance(MobEffects.f_19607_, 2400, 0), 1.0f)
                .m_38767_();
    }

    // === Materials ===

    public static final RegistryObject<Item> DRAKECOIN = ITEMS.register("drakecoin",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The three coin items are featureless Items that differ only in their ids. Each passes 64 to
     * m_41487_, the same value used by the crystals and ash further down.
     */
    public static final RegistryObject<Item> DRAKECOIN_PILE = ITEMS.register("drakecoin_pile",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> DRAKECOIN_POUCH = ITEMS.register("drakecoin_pouch",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The three cores pass 16 to m_41487_ instead of the 64 used by the coins. Plain items that
     * make no m_41487_ call, such as the mob drops, keep the value default Item.Properties
     * carries.
     */
    public static final RegistryObject<Item> ASHEN_CORE = ITEMS.register("ashen_core",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> FROSTHEART_CORE = ITEMS.register("frostheart_core",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> STORMHEART_CORE = ITEMS.register("stormheart_core",
            () -> new Item(new Item.Properties().m_41487_(16)));

    /**
     * The boss hearts share BossHeartItem and differ only in the Element constant: FIRE here, ICE
     * for cryovora_heart and LIGHTNING for tempest_heart. Their properties are left at the
     * defaults, so any behaviour beyond a plain item comes from BossHeartItem itself.
     */
    public static final RegistryObject<Item> PYROCLAST_HEART = ITEMS.register("pyroclast_heart",
            () -> new BossHeartItem(BossHeartItem.Element.FIRE, new Item.Properties()));

    public static final RegistryObject<Item> CRYOVORA_HEART = ITEMS.register("cryovora_heart",
            () -> new BossHeartItem(BossHeartItem.Element.ICE, new Item.Properties()));

    public static final RegistryObject<Item> TEMPEST_HEART = ITEMS.register("tempest_heart",
            () -> new BossHeartItem(BossHeartItem.Element.LIGHTNING, new Item.Properties()));

    /**
     * The spinneret, plating and plume below each get their own item class built with default
     * properties. The constructor is the only thing set here, so changing how any of them behaves
     * means changing its class.
     */
    public static final RegistryObject<Item> GLACIAL_SPINNERET = ITEMS.register("glacial_spinneret",
            () -> new GlacialSpinneretItem(new Item.Properties()));

    public static final RegistryObject<Item> MAGMA_PLATING = ITEMS.register("magma_plating",
            () -> new MagmaPlatingItem(new Item.Properties()));

    public static final RegistryObject<Item> STORM_PLUME = ITEMS.register("storm_plume",
            () -> new StormPlumeItem(new Item.Properties()));

    /**
     * The chronicle is built the same way, as its own item class with untouched default
     * properties.
     */
    public static final RegistryObject<Item> DRACONIC_CHRONICLE = ITEMS.register("draconic_chronicle",
            () -> new DraconicChronicleItem(new Item.Properties()));

    // === Mob Drops ===

    public static final RegistryObject<Item> CINDERHORN_HORN = ITEMS.register("cinderhorn_horn",
            () -> new Item(new Item.Properties()));

    /**
     * Cinderhorn entries run horn, leather, raw meat, cooked meat. The two meats build their
     * FoodProperties inline with m_38760_, m_38758_, m_38757_ and m_38767_. They do not go through
     * flameMeat, so they skip its m_38765_ call and carry no effect.
     */
    public static final RegistryObject<Item> CINDERHORN_LEATHER = ITEMS.register("cinderhorn_leather",
            () -> new Item(new Item.Properties()));

    // Raw: (3, 0.3f)
    public static final RegistryObject<Item> CINDERHORN_MEAT = ITEMS.register("cinderhorn_meat",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38757_().m_38767_())));

    // Cooked: (8, 0.8f)
    public static final RegistryObject<Item> COOKED_CINDERHORN_MEAT = ITEMS.register("cooked_cinderhorn_meat",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8f).m_38757_().m_38767_())));

    /**
     * Glacierfang gets a pelt and a shard but no meat item, unlike cinderhorn and voltelope, which
     * each register a raw and a cooked food.
     */
    public static final RegistryObject<Item> GLACIERFANG_PELT = ITEMS.register("glacierfang_pelt",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> FROSTFANG_SHARD = ITEMS.register("frostfang_shard",
            () -> new Item(new Item.Properties()));

    /**
     * Voltelope entries mirror the cinderhorn ones. A horn comes first, then venison built inline
     * with the same builder chain, using 3 and 0.3f for raw and 8 and 0.8f for cooked.
     */
    public static final RegistryObject<Item> VOLTELOPE_HORN = ITEMS.register("voltelope_horn",
            () -> new Item(new Item.Properties()));

    // Raw: (3, 0.3f)
    public static final RegistryObject<Item> VOLTELOPE_VENISON = ITEMS.register("voltelope_venison",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38757_().m_38767_())));

    // Cooked: (8, 0.8f)
    public static final RegistryObject<Item> COOKED_VOLTELOPE_VENISON = ITEMS.register("cooked_voltelope_venison",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8f).m_38757_().m_38767_())));

    // === Mounts ===

    public static final RegistryObject<Item> DRAGON_SADDLE = ITEMS.register("dragon_saddle",
            () -> new DragonSaddleItem(new Item.Properties()));

    // === Crafting Materials ===

    public static final RegistryObject<Item> GLACIER_CRYSTAL = ITEMS.register("glacier_crystal",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The crystals, the storm fragment and ash are plain Items that all pass 64 to m_41487_. Each
     * is a separate id from the block items with related names registered further down.
     */
    public static final RegistryObject<Item> STORM_CRYSTAL = ITEMS.register("storm_crystal",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> STORM_CRYSTAL_FRAGMENT = ITEMS.register("storm_crystal_fragment",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The ash item and the ash_layer block item below are distinct registry entries. They coexist
     * only because their name strings differ; reusing "ash" for the block would trigger the
     * duplicate-name exception.
     */
    public static final RegistryObject<Item> ASH = ITEMS.register("ash",
            () -> new Item(new Item.Properties().m_41487_(64)));

    // === Armor ===

    public static final RegistryObject<Item> DRACONIC_CHAINMAIL_HELMET = ITEMS.register("draconic_chainmail_helmet",
            () -> new ElementalChainmailItem(ModArmorMaterials.DRACONIC_CHAINMAIL, ArmorItem.Type.HELMET, new Item.Properties(), "base"));

    /**
     * Every chainmail piece is an ElementalChainmailItem built from three values that agree within
     * a set: the ModArmorMaterials constant, the ArmorItem.Type slot and the trailing string. The
     * draconic set pairs DRACONIC_CHAINMAIL with "base". A new piece needs all three copied from
     * its set.
     */
    public static final RegistryObject<Item> DRACONIC_CHAINMAIL_CHESTPLATE = ITEMS.register("draconic_chainmail_chestplate",
            () -> new ElementalChainmailItem(ModArmorMaterials.DRACONIC_CHAINMAIL, ArmorItem.Type.CHESTPLATE, new Item.Properties(), "base"));

    public static final RegistryObject<Item> DRACONIC_CHAINMAIL_LEGGINGS = ITEMS.register("draconic_chainmail_leggings",
            () -> new ElementalChainmailItem(ModArmorMaterials.DRACONIC_CHAINMAIL, ArmorItem.Type.LEGGINGS, new Item.Properties(), "base"));

    /**
     * Boots close the draconic set. Each of the four sets registers HELMET, CHESTPLATE, LEGGINGS
     * and BOOTS in that order, giving sixteen chainmail entries in all.
     */
    public static final RegistryObject<Item> DRACONIC_CHAINMAIL_BOOTS = ITEMS.register("draconic_chainmail_boots",
            () -> new ElementalChainmailItem(ModArmorMaterials.DRACONIC_CHAINMAIL, ArmorItem.Type.BOOTS, new Item.Properties(), "base"));

    /**
     * The ember set pairs EMBER_CHAINMAIL with "ember". The frost and storm sets below follow the
     * same pattern, each with its own material constant and string.
     */
    public static final RegistryObject<Item> EMBER_CHAINMAIL_HELMET = ITEMS.register("ember_chainmail_helmet",
            () -> new ElementalChainmailItem(ModArmorMaterials.EMBER_CHAINMAIL, ArmorItem.Type.HELMET, new Item.Properties(), "ember"));

    public static final RegistryObject<Item> EMBER_CHAINMAIL_CHESTPLATE = ITEMS.register("ember_chainmail_chestplate",
            () -> new ElementalChainmailItem(ModArmorMaterials.EMBER_CHAINMAIL, ArmorItem.Type.CHESTPLATE, new Item.Properties(), "ember"));

    public static final RegistryObject<Item> EMBER_CHAINMAIL_LEGGINGS = ITEMS.register("ember_chainmail_leggings",
            () -> new ElementalChainmailItem(ModArmorMaterials.EMBER_CHAINMAIL, ArmorItem.Type.LEGGINGS, new Item.Properties(), "ember"));

    public static final RegistryObject<Item> EMBER_CHAINMAIL_BOOTS = ITEMS.register("ember_chainmail_boots",
            () -> new ElementalChainmailItem(ModArmorMaterials.EMBER_CHAINMAIL, ArmorItem.Type.BOOTS, new Item.Properties(), "ember"));

    /**
     * The frost set pairs FROST_CHAINMAIL with "frost" across the four slots.
     */
    public static final RegistryObject<Item> FROST_CHAINMAIL_HELMET = ITEMS.register("frost_chainmail_helmet",
            () -> new ElementalChainmailItem(ModArmorMaterials.FROST_CHAINMAIL, ArmorItem.Type.HELMET, new Item.Properties(), "frost"));

    public static final RegistryObject<Item> FROST_CHAINMAIL_CHESTPLATE = ITEMS.register("frost_chainmail_chestplate",
            () -> new ElementalChainmailItem(ModArmorMaterials.FROST_CHAINMAIL, ArmorItem.Type.CHESTPLATE, new Item.Properties(), "frost"));

    public static final RegistryObject<Item> FROST_CHAINMAIL_LEGGINGS = ITEMS.register("frost_chainmail_leggings",
            () -> new ElementalChainmailItem(ModArmorMaterials.FROST_CHAINMAIL, ArmorItem.Type.LEGGINGS, new Item.Properties(), "frost"));

    public static final RegistryObject<Item> FROST_CHAINMAIL_BOOTS = ITEMS.register("frost_chainmail_boots",
            () -> new ElementalChainmailItem(ModArmorMaterials.FROST_CHAINMAIL, ArmorItem.Type.BOOTS, new Item.Properties(), "frost"));

    /**
     * The storm set pairs STORM_CHAINMAIL with "storm". It is the last armor set, and no set
     * shares a material constant with another.
     */
    public static final RegistryObject<Item> STORM_CHAINMAIL_HELMET = ITEMS.register("storm_chainmail_helmet",
            () -> new ElementalChainmailItem(ModArmorMaterials.STORM_CHAINMAIL, ArmorItem.Type.HELMET, new Item.Properties(), "storm"));

    public static final RegistryObject<Item> STORM_CHAINMAIL_CHESTPLATE = ITEMS.register("storm_chainmail_chestplate",
            () -> new ElementalChainmailItem(ModArmorMaterials.STORM_CHAINMAIL, ArmorItem.Type.CHESTPLATE, new Item.Properties(), "storm"));

    public static final RegistryObject<Item> STORM_CHAINMAIL_LEGGINGS = ITEMS.register("storm_chainmail_leggings",
            () -> new ElementalChainmailItem(ModArmorMaterials.STORM_CHAINMAIL, ArmorItem.Type.LEGGINGS, new Item.Properties(), "storm"));

    public static final RegistryObject<Item> STORM_CHAINMAIL_BOOTS = ITEMS.register("storm_chainmail_boots",
            () -> new ElementalChainmailItem(ModArmorMaterials.STORM_CHAINMAIL, ArmorItem.Type.BOOTS, new Item.Properties(), "storm"));

    // === Flameleaf ===

    public static final RegistryObject<Item> FLAMELEAF = ITEMS.register("flameleaf",
            () -> new BlockItem(ModBlocks.FLAMELEAF.get(), new Item.Properties()));

    /**
     * The seeds are a plain Item with default properties, so this registration binds them to no
     * block. The flameleaf entry above is the one that wraps ModBlocks.FLAMELEAF; it builds its
     * BlockItem inline, which is equivalent to calling registerBlockItem with the same name and
     * handle.
     */
    public static final RegistryObject<Item> FLAMELEAF_SEEDS = ITEMS.register("flameleaf_seeds",
            () -> new Item(new Item.Properties()));

    // === Flame Arrow ===

    public static final RegistryObject<Item> FLAME_ARROW = ITEMS.register("flame_arrow",
            () -> new FlameArrowItem(new Item.Properties()));

    // === Flame Meats ===

    public static final RegistryObject<Item> FLAME_STEAK = ITEMS.register("flame_steak",
            () -> new Item(new Item.Properties().m_41489_(flameMeat(8, 0.8f))));

    /**
     * Arguments passed to flameMeat are 8 and 0.8f for steak and porkchop, 6 and 0.6f for chicken,
     * 6 and 0.8f for mutton, and 5 and 0.6f for rabbit. Every flame meat gets the same effect,
     * because the effect is fixed inside the helper.
     */
    public static final RegistryObject<Item> FLAME_CHICKEN = ITEMS.register("flame_chicken",
            () -> new Item(new Item.Properties().m_41489_(flameMeat(6, 0.6f))));

    /**
     * Porkchop repeats steak's arguments exactly, so these two foods differ only in their registry
     * ids.
     */
    public static final RegistryObject<Item> FLAME_PORKCHOP = ITEMS.register("flame_porkchop",
            () -> new Item(new Item.Properties().m_41489_(flameMeat(8, 0.8f))));

    /**
     * Mutton takes chicken's first argument, 6, together with steak's second argument, 0.8f.
     */
    public static final RegistryObject<Item> FLAME_MUTTON = ITEMS.register("flame_mutton",
            () -> new Item(new Item.Properties().m_41489_(flameMeat(6, 0.8f))));

    /**
     * Rabbit passes the smallest first argument of the five flame meats, 5. Like the others, its
     * FoodProperties is built only when this supplier runs at registry time.
     */
    public static final RegistryObject<Item> FLAME_RABBIT = ITEMS.register("flame_rabbit",
            () -> new Item(new Item.Properties().m_41489_(flameMeat(5, 0.6f))));

    // === Spawn Eggs ===

    public static final RegistryObject<Item> EMBERKIN_GUARD_SPAWN_EGG = ITEMS.register("emberkin_guard_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.EMBERKIN_GUARD, 0x3E2723, 0xD84315, new Item.Properties()));

    /**
     * Each spawn egg passes the ModEntityTypes RegistryObject itself, not the result of get().
     * ForgeSpawnEggItem takes a supplier and resolves the entity type later, so the egg can be
     * constructed regardless of when entity types register. The two int literals are the two
     * colours ForgeSpawnEggItem takes, the base colour first and the overlay colour second, each
     * written as 0xRRGGBB.
     */
    public static final RegistryObject<Item> EMBERKIN_SCOUT_SPAWN_EGG = ITEMS.register("emberkin_scout_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.EMBERKIN_SCOUT, 0x4E342E, 0xFF6F00, new Item.Properties()));

    public static final RegistryObject<Item> EMBERKIN_MERCHANT_SPAWN_EGG = ITEMS.register("emberkin_merchant_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.EMBERKIN_MERCHANT, 0x5D4037, 0xFFB300, new Item.Properties()));

    /**
     * Each faction's run of four eggs ends with its rider: the cinder rider closes the emberkin
     * run, the frost rider closes the frostborn run and the thunder rider closes the storm run.
     */
    public static final RegistryObject<Item> CINDER_RIDER_SPAWN_EGG = ITEMS.register("cinder_rider_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.CINDER_RIDER, 0x212121, 0xFF3D00, new Item.Properties()));

    /**
     * The frostborn guard's second colour, 0x00E5FF, is reused by the cryovora egg. The two eggs
     * differ only in their first colour.
     */
    public static final RegistryObject<Item> FROSTBORN_GUARD_SPAWN_EGG = ITEMS.register("frostborn_guard_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.FROSTBORN_GUARD, 0x263238, 0x00E5FF, new Item.Properties()));

    public static final RegistryObject<Item> FROSTBORN_SENTINEL_SPAWN_EGG = ITEMS.register("frostborn_sentinel_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.FROSTBORN_SENTINEL, 0x37474F, 0x80DEEA, new Item.Properties()));

    public static final RegistryObject<Item> FROSTBORN_TRADER_SPAWN_EGG = ITEMS.register("frostborn_trader_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.FROSTBORN_TRADER, 0x455A64, 0x4DD0E1, new Item.Properties()));

    public static final RegistryObject<Item> FROST_RIDER_SPAWN_EGG = ITEMS.register("frost_rider_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.FROST_RIDER, 0x1A237E, 0x00B0FF, new Item.Properties()));

    /**
     * The storm faction eggs start here. Their second colour, 0x9933FF, is reused by the
     * tempest_wyrm egg at the end of this section.
     */
    public static final RegistryObject<Item> STORM_GUARD_SPAWN_EGG = ITEMS.register("storm_guard_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.STORM_GUARD, 0x1A0033, 0x9933FF, new Item.Properties()));

    public static final RegistryObject<Item> STORMWARDEN_SPAWN_EGG = ITEMS.register("stormwarden_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.STORMWARDEN, 0x2A0845, 0xBF55EC, new Item.Properties()));

    public static final RegistryObject<Item> STORMBORN_TRADER_SPAWN_EGG = ITEMS.register("stormborn_trader_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.STORMBORN_TRADER, 0x3B1066, 0xD2527F, new Item.Properties()));

    public static final RegistryObject<Item> THUNDER_RIDER_SPAWN_EGG = ITEMS.register("thunder_rider_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.THUNDER_RIDER, 0x0F001A, 0x8E44AD, new Item.Properties()));

    /**
     * The wildlife eggs reuse faction second colours: 0xD84315 here matches emberkin_guard, and
     * glacierfang's 0x80DEEA matches frostborn_sentinel. Only the first colour separates each
     * pair.
     */
    public static final RegistryObject<Item> CINDERHORN_SPAWN_EGG = ITEMS.register("cinderhorn_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.CINDERHORN, 0x4A1E0D, 0xD84315, new Item.Properties()));

    public static final RegistryObject<Item> GLACIERFANG_SPAWN_EGG = ITEMS.register("glacierfang_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.GLACIERFANG, 0x1B3854, 0x80DEEA, new Item.Properties()));

    public static final RegistryObject<Item> VOLTELOPE_SPAWN_EGG = ITEMS.register("voltelope_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.VOLTELOPE, 0x2A153E, 0xFFEB3B, new Item.Properties()));

    /**
     * The pyroclast egg shares its second colour 0xFF3D00 with cinder_rider, and cryovora shares
     * 0x00E5FF with frostborn_guard.
     */
    public static final RegistryObject<Item> PYROCLAST_SPAWN_EGG = ITEMS.register("pyroclast_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.PYROCLAST, 0x3E0A0A, 0xFF3D00, new Item.Properties()));

    public static final RegistryObject<Item> CRYOVORA_SPAWN_EGG = ITEMS.register("cryovora_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.CRYOVORA, 0x0A2A3E, 0x00E5FF, new Item.Properties()));

    public static final RegistryObject<Item> FROST_SPIDERLING_SPAWN_EGG = ITEMS.register("frost_spiderling_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.FROST_SPIDERLING, 0x153A4E, 0xA7FFEB, new Item.Properties()));

    /**
     * The tempest wyrm egg differs from storm_guard only in its first colour, 0x1A0D3A against
     * 0x1A0033. It is the last spawn egg queued.
     */
    public static final RegistryObject<Item> TEMPEST_WYRM_SPAWN_EGG = ITEMS.register("tempest_wyrm_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.TEMPEST_WYRM, 0x1A0D3A, 0x9933FF, new Item.Properties()));

    // === Block Items ===

    public static final RegistryObject<Item> CINDERSTONE = registerBlockItem("cinderstone", ModBlocks.CINDERSTONE);
    /**
     * From here, most entries go through registerBlockItem, so the field name, the string and the
     * ModBlocks constant are three separate spellings of one thing. A typo in the string silently
     * gives the item a different id, while a wrong ModBlocks name fails to compile.
     */
    public static final RegistryObject<Item> CINDERSTONE_BRICKS = registerBlockItem("cinderstone_bricks", ModBlocks.CINDERSTONE_BRICKS);
    public static final RegistryObject<Item> CRACKED_CINDERSTONE_BRICKS = registerBlockItem("cracked_cinderstone_bricks", ModBlocks.CRACKED_CINDERSTONE_BRICKS);
    public static final RegistryObject<Item> CINDERSTONE_TILES = registerBlockItem("cinderstone_tiles", ModBlocks.CINDERSTONE_TILES);
    public static final RegistryObject<Item> EMBERBRICK = registerBlockItem("emberbrick", ModBlocks.EMBERBRICK);
    public static final RegistryObject<Item> MOLTEN_BRICK = registerBlockItem("molten_brick", ModBlocks.MOLTEN_BRICK);
    public static final RegistryObject<Item> DRAGONFIRE_BRICK = registerBlockItem("dragonfire_brick", ModBlocks.DRAGONFIRE_BRICK);
    public static final RegistryObject<Item> CINDER_PILLAR = registerBlockItem("cinder_pillar", ModBlocks.CINDER_PILLAR);
    public static final RegistryObject<Item> EMBER_RUNE = registerBlockItem("ember_rune", ModBlocks.EMBER_RUNE);
    public static final RegistryObject<Item> ASHBRICK = registerBlockItem("ashbrick", ModBlocks.ASHBRICK);
    /**
     * Each element's first run of blocks ends with its dragon shrine. The frost and storm runs
     * below end the same way.
     */
    public static final RegistryObject<Item> EMBER_DRAGON_SHRINE = registerBlockItem("ember_dragon_shrine", ModBlocks.EMBER_DRAGON_SHRINE);

    /**
     * The frost run mirrors the cinder run: stone, bricks, tile, pillar, crystal block, rune,
     * cobble, a log and the shrine.
     */
    public static final RegistryObject<Item> FROSTSTONE = registerBlockItem("froststone", ModBlocks.FROSTSTONE);
    public static final RegistryObject<Item> FROSTSTONE_BRICKS = registerBlockItem("froststone_bricks", ModBlocks.FROSTSTONE_BRICKS);
    public static final RegistryObject<Item> GLACIER_BRICKS = registerBlockItem("glacier_bricks", ModBlocks.GLACIER_BRICKS);
    public static final RegistryObject<Item> FROZEN_TILE = registerBlockItem("frozen_tile", ModBlocks.FROZEN_TILE);
    public static final RegistryObject<Item> FROST_PILLAR = registerBlockItem("frost_pillar", ModBlocks.FROST_PILLAR);
    /**
     * glacier_crystal_block is a separate id from the glacier_crystal material item. The two names
     * differ only by the _block suffix, and that suffix is what keeps them from colliding.
     */
    public static final RegistryObject<Item> GLACIER_CRYSTAL_BLOCK = registerBlockItem("glacier_crystal_block", ModBlocks.GLACIER_CRYSTAL_BLOCK);
    public static final RegistryObject<Item> FROST_RUNE = registerBlockItem("frost_rune", ModBlocks.FROST_RUNE);
    public static final RegistryObject<Item> FROZEN_COBBLE = registerBlockItem("frozen_cobble", ModBlocks.FROZEN_COBBLE);
    public static final RegistryObject<Item> FROSTWOOD_LOG = registerBlockItem("frostwood_log", ModBlocks.FROSTWOOD_LOG);
    public static final RegistryObject<Item> FROST_DRAGON_SHRINE = registerBlockItem("frost_dragon_shrine", ModBlocks.FROST_DRAGON_SHRINE);

    /**
     * The storm run follows the same shape as the frost run. It adds charged_stone and uses
     * stormstone_cobble and stormwood_log for its cobble and log entries.
     */
    public static final RegistryObject<Item> STORMSTONE = registerBlockItem("stormstone", ModBlocks.STORMSTONE);
    public static final RegistryObject<Item> STORMSTONE_BRICKS = registerBlockItem("stormstone_bricks", ModBlocks.STORMSTONE_BRICKS);
    public static final RegistryObject<Item> THUNDERBRICK = registerBlockItem("thunderbrick", ModBlocks.THUNDERBRICK);
    public static final RegistryObject<Item> STORM_TILE = registerBlockItem("storm_tile", ModBlocks.STORM_TILE);
    public static final RegistryObject<Item> THUNDER_PILLAR = registerBlockItem("thunder_pillar", ModBlocks.THUNDER_PILLAR);
    public static final RegistryObject<Item> STORM_CRYSTAL_BLOCK = registerBlockItem("storm_crystal_block", ModBlocks.STORM_CRYSTAL_BLOCK);
    public static final RegistryObject<Item> THUNDER_RUNE = registerBlockItem("thunder_rune", ModBlocks.THUNDER_RUNE);
    public static final RegistryObject<Item> CHARGED_STONE = registerBlockItem("charged_stone", ModBlocks.CHARGED_STONE);
    public static final RegistryObject<Item> STORMSTONE_COBBLE = registerBlockItem("stormstone_cobble", ModBlocks.STORMSTONE_COBBLE);
    public static final RegistryObject<Item> STORMWOOD_LOG = registerBlockItem("stormwood_log", ModBlocks.STORMWOOD_LOG);
    public static final RegistryObject<Item> STORM_DRAGON_SHRINE = registerBlockItem("storm_dragon_shrine", ModBlocks.STORM_DRAGON_SHRINE);

    /**
     * Blocks from here on are not grouped by element. Moving an entry within the file changes only
     * the order in which it is queued, not its id.
     */
    public static final RegistryObject<Item> DRAGONBONE_BRICKS = registerBlockItem("dragonbone_bricks", ModBlocks.DRAGONBONE_BRICKS);
    public static final RegistryObject<Item> DRAGONBONE_TILES = registerBlockItem("dragonbone_tiles", ModBlocks.DRAGONBONE_TILES);
    public static final RegistryObject<Item> DRAGONBONE_PILLAR = registerBlockItem("dragonbone_pillar", ModBlocks.DRAGONBONE_PILLAR);
    public static final RegistryObject<Item> CHISELED_DRAGONBONE = registerBlockItem("chiseled_dragonbone", ModBlocks.CHISELED_DRAGONBONE);
    public static final RegistryObject<Item> DRAGONSTONE_WALL = registerBlockItem("dragonstone_wall", ModBlocks.DRAGONSTONE_WALL);
    public static final RegistryObject<Item> DRAGONSTONE_GATE = registerBlockItem("dragonstone_gate", ModBlocks.DRAGONSTONE_GATE);
    public static final RegistryObject<Item> DRAGONSTONE_BATTLEMENT = registerBlockItem("dragonstone_battlement", ModBlocks.DRAGONSTONE_BATTLEMENT);
    public static final RegistryObject<Item> DRAGONWATCH_TOWER_BLOCK = registerBlockItem("dragonwatch_tower_block", ModBlocks.DRAGONWATCH_TOWER_BLOCK);
    public static final RegistryObject<Item> ASHSTONE = registerBlockItem("ashstone", ModBlocks.ASHSTONE);
    public static final RegistryObject<Item> CHARRED_STONE = registerBlockItem("charred_stone", ModBlocks.CHARRED_STONE);
    public static final RegistryObject<Item> MAGMA_ROCK = registerBlockItem("magma_rock", ModBlocks.MAGMA_ROCK);
    public static final RegistryObject<Item> OBSIDIAN_CRAG = registerBlockItem("obsidian_crag", ModBlocks.OBSIDIAN_CRAG);
    public static final RegistryObject<Item> VOLCANIC_BRICK = registerBlockItem("volcanic_brick", ModBlocks.VOLCANIC_BRICK);
    public static final RegistryObject<Item> MOLTEN_TILE = registerBlockItem("molten_tile", ModBlocks.MOLTEN_TILE);
    /**
     * The ashwood set is split: log, stripped log, planks, stairs, slab, fence, gate, door,
     * trapdoor, leaves and sapling are here, and wood, stripped wood, pressure plate and button
     * come later, starting at ashwood_wood.
     */
    public static final RegistryObject<Item> ASHWOOD_LOG = registerBlockItem("ashwood_log", ModBlocks.ASHWOOD_LOG);
    public static final RegistryObject<Item> STRIPPED_ASHWOOD_LOG = registerBlockItem("stripped_ashwood_log", ModBlocks.STRIPPED_ASHWOOD_LOG);
    public static final RegistryObject<Item> ASHWOOD_PLANKS = registerBlockItem("ashwood_planks", ModBlocks.ASHWOOD_PLANKS);
    public static final RegistryObject<Item> ASHWOOD_STAIRS = registerBlockItem("ashwood_stairs", ModBlocks.ASHWOOD_STAIRS);
    public static final RegistryObject<Item> ASHWOOD_SLAB = registerBlockItem("ashwood_slab", ModBlocks.ASHWOOD_SLAB);
    public static final RegistryObject<Item> ASHWOOD_FENCE = registerBlockItem("ashwood_fence", ModBlocks.ASHWOOD_FENCE);
    public static final RegistryObject<Item> ASHWOOD_FENCE_GATE = registerBlockItem("ashwood_fence_gate", ModBlocks.ASHWOOD_FENCE_GATE);
    public static final RegistryObject<Item> ASHWOOD_DOOR = registerBlockItem("ashwood_door", ModBlocks.ASHWOOD_DOOR);
    public static final RegistryObject<Item> ASHWOOD_TRAPDOOR = registerBlockItem("ashwood_trapdoor", ModBlocks.ASHWOOD_TRAPDOOR);
    /**
     * Unlike its neighbours, this entry does not use registerBlockItem. It constructs its own
     * GrandAshwoodGateItem with default properties, and no ModBlocks handle is passed, so this
     * registration links it to no block.
     */
    public static final RegistryObject<Item> GRAND_ASHWOOD_GATE = ITEMS.register("grand_ashwood_gate", () -> new GrandAshwoodGateItem(new Item.Properties()));
    public static final RegistryObject<Item> ASHWOOD_LEAVES = registerBlockItem("ashwood_leaves", ModBlocks.ASHWOOD_LEAVES);
    public static final RegistryObject<Item> ASHWOOD_SAPLING = registerBlockItem("ashwood_sapling", ModBlocks.ASHWOOD_SAPLING);
    public static final RegistryObject<Item> DRAGON_HORN_RACK = registerBlockItem("dragon_horn_rack", ModBlocks.DRAGON_HORN_RACK);
    public static final RegistryObject<Item> DRAGON_CLAW_DISPLAY = registerBlockItem("dragon_claw_display", ModBlocks.DRAGON_CLAW_DISPLAY);
    public static final RegistryObject<Item> DRAGON_EGG_PEDESTAL = registerBlockItem("dragon_egg_pedestal", ModBlocks.DRAGON_EGG_PEDESTAL);
    public static final RegistryObject<Item> DRAGON_SKULL_PEDESTAL = registerBlockItem("dragon_skull_pedestal", ModBlocks.DRAGON_SKULL_PEDESTAL);
    /**
     * Banners, braziers and thrones each come as an ember, frost and storm triple, each entry
     * wrapping its own ModBlocks constant.
     */
    public static final RegistryObject<Item> EMBER_BANNER = registerBlockItem("ember_banner", ModBlocks.EMBER_BANNER);
    public static final RegistryObject<Item> FROST_BANNER = registerBlockItem("frost_banner", ModBlocks.FROST_BANNER);
    public static final RegistryObject<Item> STORM_BANNER = registerBlockItem("storm_banner", ModBlocks.STORM_BANNER);
    public static final RegistryObject<Item> EMBER_BRAZIER = registerBlockItem("ember_brazier", ModBlocks.EMBER_BRAZIER);
    public static final RegistryObject<Item> FROST_BRAZIER = registerBlockItem("frost_brazier", ModBlocks.FROST_BRAZIER);
    public static final RegistryObject<Item> STORM_BRAZIER = registerBlockItem("storm_brazier", ModBlocks.STORM_BRAZIER);
    /**
     * The royal dragonstone blocks are plain block items like the rest, with only their ids
     * distinguishing them.
     */
    public static final RegistryObject<Item> ROYAL_DRAGONSTONE = registerBlockItem("royal_dragonstone", ModBlocks.ROYAL_DRAGONSTONE);
    public static final RegistryObject<Item> ROYAL_DRAGONSTONE_BRICKS = registerBlockItem("royal_dragonstone_bricks", ModBlocks.ROYAL_DRAGONSTONE_BRICKS);
    public static final RegistryObject<Item> ROYAL_DRAGONSTONE_TILES = registerBlockItem("royal_dragonstone_tiles", ModBlocks.ROYAL_DRAGONSTONE_TILES);
    public static final RegistryObject<Item> ROYAL_PILLAR = registerBlockItem("royal_pillar", ModBlocks.ROYAL_PILLAR);
    public static final RegistryObject<Item> THRONE_PLATFORM = registerBlockItem("throne_platform", ModBlocks.THRONE_PLATFORM);
    public static final RegistryObject<Item> EMBER_THRONE = registerBlockItem("ember_throne", ModBlocks.EMBER_THRONE);
    public static final RegistryObject<Item> FROST_THRONE = registerBlockItem("frost_throne", ModBlocks.FROST_THRONE);
    public static final RegistryObject<Item> STORM_THRONE = registerBlockItem("storm_throne", ModBlocks.STORM_THRONE);
    public static final RegistryObject<Item> DRAGONBRICK_COBBLE = registerBlockItem("dragonbrick_cobble", ModBlocks.DRAGONBRICK_COBBLE);
    public static final RegistryObject<Item> DRAGONBRICK_MOSSY = registerBlockItem("dragonbrick_mossy", ModBlocks.DRAGONBRICK_MOSSY);
    public static final RegistryObject<Item> DECORATIVE_ROOF_TILE = registerBlockItem("decorative_roof_tile", ModBlocks.DECORATIVE_ROOF_TILE);
    public static final RegistryObject<Item> DRAGON_GUTTER = registerBlockItem("dragon_gutter", ModBlocks.DRAGON_GUTTER);
    public static final RegistryObject<Item> REINFORCED_DOOR = registerBlockItem("reinforced_door", ModBlocks.REINFORCED_DOOR);
    public static final RegistryObject<Item> REINFORCED_TRAPDOOR = registerBlockItem("reinforced_trapdoor", ModBlocks.REINFORCED_TRAPDOOR);
    public static final RegistryObject<Item> DECORATIVE_BEAM = registerBlockItem("decorative_beam", ModBlocks.DECORATIVE_BEAM);
    public static final RegistryObject<Item> CARVED_BEAM = registerBlockItem("carved_beam", ModBlocks.CARVED_BEAM);
    public static final RegistryObject<Item> DRAGONWARD_TOTEM = registerBlockItem("dragonward_totem", ModBlocks.DRAGONWARD_TOTEM);
    /**
     * drakecoin_block is a block item, distinct from the drakecoin, drakecoin_pile and
     * drakecoin_pouch materials at the top of the class.
     */
    public static final RegistryObject<Item> DRAKECOIN_BLOCK = registerBlockItem("drakecoin_block", ModBlocks.DRAKECOIN_BLOCK);
    public static final RegistryObject<Item> CITY_NOTICE_BOARD = registerBlockItem("city_notice_board", ModBlocks.CITY_NOTICE_BOARD);
    public static final RegistryObject<Item> ASHWOOD_WOOD = registerBlockItem("ashwood_wood", ModBlocks.ASHWOOD_WOOD);
    public static final RegistryObject<Item> STRIPPED_ASHWOOD_WOOD = registerBlockItem("stripped_ashwood_wood", ModBlocks.STRIPPED_ASHWOOD_WOOD);
    public static final RegistryObject<Item> ASHWOOD_PRESSURE_PLATE = registerBlockItem("ashwood_pressure_plate", ModBlocks.ASHWOOD_PRESSURE_PLATE);
    public static final RegistryObject<Item> ASHWOOD_BUTTON = registerBlockItem("ashwood_button", ModBlocks.ASHWOOD_BUTTON);
    /**
     * The frostwood pieces other than the log gather here; the log itself sits in the frost run
     * above. Frostwood gets leaves and a sapling, while stormwood has only its log.
     */
    public static final RegistryObject<Item> STRIPPED_FROSTWOOD_LOG = registerBlockItem("stripped_frostwood_log", ModBlocks.STRIPPED_FROSTWOOD_LOG);
    public static final RegistryObject<Item> FROSTWOOD_WOOD = registerBlockItem("frostwood_wood", ModBlocks.FROSTWOOD_WOOD);
    public static final RegistryObject<Item> STRIPPED_FROSTWOOD_WOOD = registerBlockItem("stripped_frostwood_wood", ModBlocks.STRIPPED_FROSTWOOD_WOOD);
    public static final RegistryObject<Item> FROSTWOOD_PLANKS = registerBlockItem("frostwood_planks", ModBlocks.FROSTWOOD_PLANKS);
    public static final RegistryObject<Item> FROSTWOOD_STAIRS = registerBlockItem("frostwood_stairs", ModBlocks.FROSTWOOD_STAIRS);
    public static final RegistryObject<Item> FROSTWOOD_SLAB = registerBlockItem("frostwood_slab", ModBlocks.FROSTWOOD_SLAB);
    public static final RegistryObject<Item> FROSTWOOD_FENCE = registerBlockItem("frostwood_fence", ModBlocks.FROSTWOOD_FENCE);
    public static final RegistryObject<Item> FROSTWOOD_FENCE_GATE = registerBlockItem("frostwood_fence_gate", ModBlocks.FROSTWOOD_FENCE_GATE);
    public static final RegistryObject<Item> FROSTWOOD_DOOR = registerBlockItem("frostwood_door", ModBlocks.FROSTWOOD_DOOR);
    public static final RegistryObject<Item> FROSTWOOD_TRAPDOOR = registerBlockItem("frostwood_trapdoor", ModBlocks.FROSTWOOD_TRAPDOOR);
    public static final RegistryObject<Item> FROSTWOOD_PRESSURE_PLATE = registerBlockItem("frostwood_pressure_plate", ModBlocks.FROSTWOOD_PRESSURE_PLATE);
    public static final RegistryObject<Item> FROSTWOOD_BUTTON = registerBlockItem("frostwood_button", ModBlocks.FROSTWOOD_BUTTON);
    public static final RegistryObject<Item> FROSTWOOD_LEAVES = registerBlockItem("frostwood_leaves", ModBlocks.FROSTWOOD_LEAVES);
    public static final RegistryObject<Item> FROSTWOOD_SAPLING = registerBlockItem("frostwood_sapling", ModBlocks.FROSTWOOD_SAPLING);
    /**
     * Terrain entries come in element triples of grass, soil and fern: scorched grass, scorched
     * dirt and ember fern; frost grass, permafrost and frost fern; storm grass, charged dirt and
     * lightning fern. The ember triple also carries ash_layer between its soil and fern.
     */
    public static final RegistryObject<Item> SCORCHED_GRASS_BLOCK = registerBlockItem("scorched_grass_block", ModBlocks.SCORCHED_GRASS_BLOCK);
    public static final RegistryObject<Item> SCORCHED_DIRT = registerBlockItem("scorched_dirt", ModBlocks.SCORCHED_DIRT);
    public static final RegistryObject<Item> ASH_LAYER = registerBlockItem("ash_layer", ModBlocks.ASH_LAYER);
    public static final RegistryObject<Item> EMBER_FERN = registerBlockItem("ember_fern", ModBlocks.EMBER_FERN);
    public static final RegistryObject<Item> FROST_GRASS_BLOCK = registerBlockItem("frost_grass_block", ModBlocks.FROST_GRASS_BLOCK);
    public static final RegistryObject<Item> PERMAFROST = registerBlockItem("permafrost", ModBlocks.PERMAFROST);
    public static final RegistryObject<Item> FROST_FERN = registerBlockItem("frost_fern", ModBlocks.FROST_FERN);
    public static final RegistryObject<Item> STORM_GRASS_BLOCK = registerBlockItem("storm_grass_block", ModBlocks.STORM_GRASS_BLOCK);
    public static final RegistryObject<Item> CHARGED_DIRT = registerBlockItem("charged_dirt", ModBlocks.CHARGED_DIRT);
    public static final RegistryObject<Item> LIGHTNING_FERN = registerBlockItem("lightning_fern", ModBlocks.LIGHTNING_FERN);
    /**
     * This is the last entry queued. Anything added after it is queued after every other item and,
     * like every field here, must stay below ITEMS so the register exists when its initializer
     * runs.
     */
    public static final RegistryObject<Item> CHARGED_SPIRE_STONE = registerBlockItem("charged_spire_stone", ModBlocks.CHARGED_SPIRE_STONE);
}
