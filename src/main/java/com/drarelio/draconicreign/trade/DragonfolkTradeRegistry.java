/*
 * Builds the trade lists for dragonfolk merchants by appending MerchantOffer entries to a
 * MerchantOffers list that the caller supplies. populateOffers picks one of three civilisation
 * tables by a case-insensitive id. It then adds every tier block up to the given tier, so a higher
 * tier keeps all lower-tier offers and adds its own after them. The farmer and guard entry points
 * add shorter lists and swap a few entries by civ. Every offer is made by the private offer
 * helpers, and every currency stack comes from drakecoin. No state is kept between calls: the
 * methods only append and never clear the list.
 */
package com.drarelio.draconicreign.trade;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Has only static methods and keeps no cache, so each call builds new ItemStack and MerchantOffer
 * objects.
 */
public class DragonfolkTradeRegistry {

    /**
     * Single-cost offer: the player hands over costA and gets result. maxUses caps how many trades
     * happen before a restock, and xp is the experience the merchant gains per trade. The fixed
     * 0.05 is the vanilla price multiplier, which scales how far demand and reputation move the
     * shown cost.
     */
    private static MerchantOffer offer(ItemStack costA, ItemStack result, int maxUses, int xp) {
        return new MerchantOffer(costA, result, maxUses, xp, 0.05f);
    }

    /**
     * Same as the single-cost form, but the player must also supply costB alongside costA.
     */
    private static MerchantOffer offer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp) {
        return new MerchantOffer(costA, costB, result, maxUses, xp, 0.05f);
    }

    /**
     * Wraps the mod's currency item in a stack of the given size. On the cost side drakecoin(2)
     * means the player pays two coins; on the result side it means the merchant pays two.
     */
    private static ItemStack drakecoin(int amount) {
        return new ItemStack(ModItems.DRAKECOIN.get(), amount);
    }

    /**
     * The string literal is the receiver of equalsIgnoreCase, so a null civId does not throw; it
     * just fails both tests. Any other id, including null, empty or "ember", gets the Emberkin
     * table, while "FrostBorn" matches Frostborn. The tier value is passed through unchanged. Each
     * table adds nothing for tier 0 or below and treats any value above 5 as 5.
     */
    public static void populateOffers(MerchantOffers offers, String civId, int tier) {
        if ("frostborn".equalsIgnoreCase(civId)) {
            populateFrostbornOffers(offers, tier);
        } else if ("stormkin".equalsIgnoreCase(civId)) {
            populateStormkinOffers(offers, tier);
        } else {
            populateEmberkinOffers(offers, tier);
        }
    }

    // ─── Emberkin Trades ───────────────────────────────────────────────────────

    private static void populateEmberkinOffers(MerchantOffers offers, int tier) {
        // Tier 1
        if (tier >= 1) {
            // The tier blocks are separate if statements, not else-ifs, so they add up. Tier 3
            // appends the 15 tier-1 offers, then the 15 tier-2 offers, then the 15 tier-3 offers,
            // 45 in all and in that order. Tier-1 trades give the merchant 2 xp each.
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.CINDERSTONE.get(), 16), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHBRICK.get(), 16), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_PLANKS.get(), 16), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_SLAB.get(), 16), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_STAIRS.get(), 12), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_FENCE.get(), 8), 12, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_FENCE_GATE.get(), 4), 12, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_DOOR.get(), 2), 12, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_TRAPDOOR.get(), 4), 12, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.ASHWOOD_LEAVES.get(), 16), 16, 2));
            // Price steps up to 3 coins here, for saplings, roof tiles and cobble, against 2 coins
            // for the plainer blocks above.
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.ASHWOOD_SAPLING.get(), 8), 12, 2));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.DECORATIVE_ROOF_TILE.get(), 16), 16, 2));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.DRAGONBRICK_COBBLE.get(), 16), 16, 2));
            // Here the trade runs the other way: the player gives 32 ash and gets 1 coin. With 16
            // uses, one full restock cycle turns 512 ash into 16 coins. The last two tier-1,
            // tier-2 and tier-3 entries, and the last tier-4 entry, are buy offers like this one.
            offers.add(offer(new ItemStack(ModItems.ASH.get(), 32), drakecoin(1), 16, 2));
            offers.add(offer(new ItemStack(Items.f_42414_, 24), drakecoin(1), 16, 2));
        }
        // Tier 2
        if (tier >= 2) {
            // Tier 2 raises xp per trade to 5 and adds 15 offers, so a tier-2 Emberkin merchant
            // lists 30.
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.CINDERSTONE_BRICKS.get(), 16), 16, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.CRACKED_CINDERSTONE_BRICKS.get(), 16), 16, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.CINDERSTONE_TILES.get(), 16), 16, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.ASHWOOD_LOG.get(), 8), 12, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.STRIPPED_ASHWOOD_LOG.get(), 8), 12, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.DECORATIVE_BEAM.get(), 8), 12, 5));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.CARVED_BEAM.get(), 8), 12, 5));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.EMBERBRICK.get(), 12), 12, 5));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.ASHSTONE.get(), 8), 12, 5));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.CHARRED_STONE.get(), 8), 12, 5));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.MAGMA_ROCK.get(), 8), 12, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.FLAMELEAF.get(), 6), 10, 5));
            offers.add(offer(drakecoin(2), new ItemStack(ModItems.FLAMELEAF_SEEDS.get(), 8), 10, 5));
            // Buy offer that pays 2 coins for 16 of this stack, up to 12 times.
            offers.add(offer(new ItemStack(Items.f_42542_, 16), drakecoin(2), 12, 5));
            offers.add(offer(new ItemStack(Items.f_42048_, 32), drakecoin(1), 16, 5));
        }
        // Tier 3
        if (tier >= 3) {
            // Tier 3 gives 10 xp per trade and brings the list to 45 offers.
            offers.add(offer(drakecoin(5), new ItemStack(ModBlocks.DRAGONBRICK_MOSSY.get(), 16), 12, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.DRAGONFIRE_BRICK.get(), 12), 12, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.MOLTEN_BRICK.get(), 12), 12, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.MOLTEN_TILE.get(), 12), 12, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.VOLCANIC_BRICK.get(), 12), 12, 10));
            offers.add(offer(drakecoin(5), new ItemStack(ModBlocks.CINDER_PILLAR.get(), 8), 10, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.DRAGONSTONE_WALL.get(), 8), 10, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.DRAGONSTONE_BATTLEMENT.get(), 8), 10, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.DRAGONSTONE_GATE.get(), 4), 8, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.DRAGON_GUTTER.get(), 4), 8, 10));
            offers.add(offer(drakecoin(5), new ItemStack(ModBlocks.DRAGON_HORN_RACK.get(), 4), 8, 10));
            offers.add(offer(drakecoin(5), new ItemStack(ModBlocks.DRAGON_CLAW_DISPLAY.get(), 4), 8, 10));
            // Sells 2 braziers for 6 coins, 3 per brazier. Tier 5 appends a second brazier offer,
            // 4 for 18 coins (4.5 each), so both appear from tier 5 on.
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.EMBER_BRAZIER.get(), 2), 6, 10));
            offers.add(offer(new ItemStack(Items.f_42585_, 8), drakecoin(3), 8, 10));
            offers.add(offer(new ItemStack(Items.f_42613_, 8), drakecoin(2), 8, 10));
        }
        // Tier 4
        if (tier >= 4) {
            // Tier 4 gives 15 xp per trade and cuts maxUses to between 8 and 2. This brings the
            // list to 60 offers.
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.ROYAL_DRAGONSTONE.get(), 16), 8, 15));
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.ROYAL_DRAGONSTONE_BRICKS.get(), 16), 8, 15));
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.ROYAL_DRAGONSTONE_TILES.get(), 16), 8, 15));
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.ROYAL_PILLAR.get(), 8), 8, 15));
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.THRONE_PLATFORM.get(), 8), 8, 15));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.DRAGONBONE_BRICKS.get(), 8), 6, 15));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.DRAGONBONE_TILES.get(), 8), 6, 15));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.DRAGONBONE_PILLAR.get(), 8), 6, 15));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.CHISELED_DRAGONBONE.get(), 8), 6, 15));
            // The registry .get() calls run each time this method runs, not when the class loads.
            // So every registry entry named in these tables must be resolvable by the time offers
            // are built.
            offers.add(offer(drakecoin(10), new ItemStack(IafItemRegistry.DRAGON_BONE.get(), 4), 6, 15));
            offers.add(offer(drakecoin(12), new ItemStack(ModBlocks.EMBER_RUNE.get(), 4), 4, 15));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.REINFORCED_DOOR.get(), 2), 4, 15));
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.REINFORCED_TRAPDOOR.get(), 4), 4, 15));
            // The single most expensive tier-4 item: 1 gate for 14 coins, only 2 trades per
            // restock.
            offers.add(offer(drakecoin(14), new ItemStack(ModBlocks.GRAND_ASHWOOD_GATE.get(), 1), 2, 15));
            offers.add(offer(new ItemStack(Items.f_41999_, 16), drakecoin(3), 8, 15));
        }
        // Tier 5
        if (tier >= 5) {
            // Tier 5 gives 20 xp per trade and adds 16 offers, so a full Emberkin merchant lists
            // 76. Most tier-5 entries have maxUses 1 or 2 and sell out after one or two trades
            // until restocked.
            offers.add(offer(drakecoin(15), new ItemStack(ModBlocks.EMBER_BANNER.get(), 2), 4, 20));
            offers.add(offer(drakecoin(16), new ItemStack(ModBlocks.DRAGON_EGG_PEDESTAL.get(), 1), 2, 20));
            offers.add(offer(drakecoin(16), new ItemStack(ModBlocks.DRAGON_SKULL_PEDESTAL.get(), 1), 2, 20));
            offers.add(offer(drakecoin(18), new ItemStack(ModBlocks.CITY_NOTICE_BOARD.get(), 1), 2, 20));
            offers.add(offer(drakecoin(20), new ItemStack(ModBlocks.EMBER_THRONE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(22), new ItemStack(ModBlocks.DRAGONWARD_TOTEM.get(), 1), 1, 20));
            offers.add(offer(drakecoin(24), new ItemStack(ModBlocks.EMBER_DRAGON_SHRINE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(18), new ItemStack(ModBlocks.EMBER_BRAZIER.get(), 4), 2, 20));
            offers.add(offer(drakecoin(24), new ItemStack(ModItems.DRAGON_SADDLE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(14), new ItemStack(ModItems.EMBER_CHAINMAIL_HELMET.get(), 1), 1, 20));
            offers.add(offer(drakecoin(22), new ItemStack(ModItems.EMBER_CHAINMAIL_CHESTPLATE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(18), new ItemStack(ModItems.EMBER_CHAINMAIL_LEGGINGS.get(), 1), 1, 20));
            offers.add(offer(drakecoin(12), new ItemStack(ModItems.EMBER_CHAINMAIL_BOOTS.get(), 1), 1, 20));
            offers.add(offer(drakecoin(16), new ItemStack(IafItemRegistry.DRAGONSCALES_RED.get(), 2), 2, 20));
            offers.add(offer(drakecoin(36), new ItemStack(ModItems.ASHEN_CORE.get(), 1), 1, 20));
            // The top price in this table is 48 coins for a single egg, at one use.
            offers.add(offer(drakecoin(48), new ItemStack(IafItemRegistry.DRAGONEGG_RED.get(), 1), 1, 20));
        }
    }

    // ─── Frostborn Trades ──────────────────────────────────────────────────────

    private static void populateFrostbornOffers(MerchantOffers offers, int tier) {
        // Uses the same cumulative pattern with shorter tiers of 4, 5, 5, 5 and 4 offers, 23 at
        // tier 5. xp per tier steps 2, 5, 10, 15, 20, as for Emberkin.
        if (tier >= 1) {
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.FROSTSTONE.get(), 16), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.FROZEN_COBBLE.get(), 16), 12, 2));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.FROSTSTONE_BRICKS.get(), 8), 12, 2));
            // Buys 24 of this stack from the player for 1 coin, up to 16 times.
            offers.add(offer(new ItemStack(Items.f_42452_, 24), drakecoin(1), 16, 2));
        }
        if (tier >= 2) {
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.FROSTSTONE_BRICKS.get(), 16), 12, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.FROSTWOOD_LOG.get(), 8), 12, 5));
            // The rune appears twice: 4 for 4 coins here, and 2 for 10 coins at tier 3. Both show
            // from tier 3 on.
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.FROST_RUNE.get(), 4), 8, 5));
            offers.add(offer(drakecoin(6), new ItemStack(ModItems.GLACIER_CRYSTAL.get(), 4), 8, 5));
            offers.add(offer(new ItemStack(Items.f_42201_, 16), drakecoin(1), 12, 5));
        }
        if (tier >= 3) {
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.GLACIER_BRICKS.get(), 8), 8, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.FROZEN_TILE.get(), 8), 8, 10));
            // A single scale costs 12 coins and can be bought 4 times per restock.
            offers.add(offer(drakecoin(12), new ItemStack(IafItemRegistry.DRAGONSCALES_BLUE.get(), 1), 4, 10));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.FROST_RUNE.get(), 2), 4, 10));
            offers.add(offer(new ItemStack(Items.f_42363_, 8), drakecoin(2), 8, 10));
        }
        if (tier >= 4) {
            // The first three tier-4 entries match Stormkin's tier 4 in items and prices. They are
            // separate lines, so editing one table does not change the other.
            offers.add(offer(drakecoin(10), new ItemStack(IafItemRegistry.DRAGON_BONE.get(), 4), 4, 15));
            offers.add(offer(drakecoin(12), new ItemStack(ModBlocks.DRAGONBONE_BRICKS.get(), 8), 4, 15));
            offers.add(offer(drakecoin(16), new ItemStack(ModBlocks.DRAGONWARD_TOTEM.get(), 1), 2, 15));
            offers.add(offer(drakecoin(14), new ItemStack(ModBlocks.GLACIER_CRYSTAL_BLOCK.get(), 4), 4, 15));
            // Buy offer: 8 blood gets 4 coins, only 4 times per restock.
            offers.add(offer(new ItemStack(IafItemRegistry.ICE_DRAGON_BLOOD.get(), 8), drakecoin(4), 4, 15));
        }
        if (tier >= 5) {
            // The core at 40 coins and the egg at 48 are the top prices; each sells once per
            // restock.
            offers.add(offer(drakecoin(40), new ItemStack(ModItems.FROSTHEART_CORE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(48), new ItemStack(IafItemRegistry.DRAGONEGG_BLUE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(12), new ItemStack(ModBlocks.FROST_BANNER.get(), 1), 2, 20));
            offers.add(offer(drakecoin(32), new ItemStack(ModBlocks.FROST_DRAGON_SHRINE.get(), 1), 1, 20));
        }
    }

    // ─── Stormkin Trades ───────────────────────────────────────────────────────

    private static void populateStormkinOffers(MerchantOffers offers, int tier) {
        // Follows the Frostborn layout line for line, with the same counts per tier and the same
        // xp steps. It differs only in the stormkin items and a few prices.
        if (tier >= 1) {
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.STORMSTONE.get(), 16), 16, 2));
            offers.add(offer(drakecoin(2), new ItemStack(ModBlocks.STORMSTONE_COBBLE.get(), 16), 12, 2));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.STORMSTONE_BRICKS.get(), 8), 12, 2));
            // Buys 16 of this stack for 1 coin, up to 16 times.
            offers.add(offer(new ItemStack(Items.f_151052_, 16), drakecoin(1), 16, 2));
        }
        if (tier >= 2) {
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.STORMSTONE_BRICKS.get(), 16), 12, 5));
            offers.add(offer(drakecoin(3), new ItemStack(ModBlocks.STORMWOOD_LOG.get(), 8), 12, 5));
            offers.add(offer(drakecoin(4), new ItemStack(ModBlocks.THUNDER_RUNE.get(), 4), 8, 5));
            offers.add(offer(drakecoin(6), new ItemStack(ModItems.STORM_CRYSTAL.get(), 4), 8, 5));
            offers.add(offer(new ItemStack(Items.f_151049_, 8), drakecoin(2), 12, 5));
        }
        if (tier >= 3) {
            offers.add(offer(drakecoin(8), new ItemStack(ModBlocks.THUNDERBRICK.get(), 8), 8, 10));
            offers.add(offer(drakecoin(6), new ItemStack(ModBlocks.STORM_TILE.get(), 8), 8, 10));
            offers.add(offer(drakecoin(12), new ItemStack(IafItemRegistry.DRAGONSCALES_ELECTRIC.get(), 1), 4, 10));
            offers.add(offer(drakecoin(10), new ItemStack(ModBlocks.THUNDER_RUNE.get(), 2), 4, 10));
            // The tier-3 buy takes the mod's own fragment, 8 for 4 coins. Frostborn's tier-3 buy
            // instead takes a vanilla stack for 2 coins.
            offers.add(offer(new ItemStack(ModItems.STORM_CRYSTAL_FRAGMENT.get(), 8), drakecoin(4), 8, 10));
        }
        if (tier >= 4) {
            offers.add(offer(drakecoin(10), new ItemStack(IafItemRegistry.DRAGON_BONE.get(), 4), 4, 15));
            offers.add(offer(drakecoin(12), new ItemStack(ModBlocks.DRAGONBONE_BRICKS.get(), 8), 4, 15));
            offers.add(offer(drakecoin(16), new ItemStack(ModBlocks.DRAGONWARD_TOTEM.get(), 1), 2, 15));
            // Costs 15 coins, against 14 for Frostborn's crystal block at the same slot.
            offers.add(offer(drakecoin(15), new ItemStack(ModBlocks.STORM_CRYSTAL_BLOCK.get(), 4), 4, 15));
            offers.add(offer(new ItemStack(IafItemRegistry.LIGHTNING_DRAGON_BLOOD.get(), 8), drakecoin(4), 4, 15));
        }
        if (tier >= 5) {
            // Same top prices as Frostborn's tier 5: 40 for the core and 48 for the egg.
            offers.add(offer(drakecoin(40), new ItemStack(ModItems.STORMHEART_CORE.get(), 1), 1, 20));
            offers.add(offer(drakecoin(48), new ItemStack(IafItemRegistry.DRAGONEGG_ELECTRIC.get(), 1), 1, 20));
            offers.add(offer(drakecoin(12), new ItemStack(ModBlocks.STORM_BANNER.get(), 1), 2, 20));
            offers.add(offer(drakecoin(32), new ItemStack(ModBlocks.STORM_DRAGON_SHRINE.get(), 1), 1, 20));
        }
    }

    // ─── Farmer Trades ────────────────────────────────────────────────────────

    public static void populateFarmerOffers(MerchantOffers offers, String civId, int tier) {
        // These seven base offers are added whatever the tier, even at 0 or below, so every farmer
        // lists at least seven. civId only matters from tier 2 up.
        offers.add(offer(drakecoin(1), new ItemStack(Items.f_42405_, 16), 16, 2));
        offers.add(offer(drakecoin(1), new ItemStack(Items.f_42619_, 16), 16, 2));
        offers.add(offer(drakecoin(1), new ItemStack(Items.f_42620_, 16), 16, 2));
        offers.add(offer(drakecoin(1), new ItemStack(Items.f_42406_, 8), 12, 2));
        offers.add(offer(drakecoin(1), new ItemStack(Items.f_42410_, 8), 12, 2));
        // The last two base entries are buy offers: the player gives 24 or 16 of a stack for 1
        // coin.
        offers.add(offer(new ItemStack(Items.f_42404_, 24), drakecoin(1), 16, 2));
        offers.add(offer(new ItemStack(Items.f_42499_, 16), drakecoin(1), 16, 2));

        // This is the only tier gate for farmers. Tier 3 and above add nothing more, so a farmer
        // tops out at 13 offers.
        if (tier >= 2) {
            // Uses the same dispatch as populateOffers: frostborn, then stormkin, and anything
            // else, null included, gets the Emberkin item.
            if ("frostborn".equalsIgnoreCase(civId)) {
                offers.add(offer(drakecoin(2), new ItemStack(Items.f_42531_, 6), 10, 5));
            } else if ("stormkin".equalsIgnoreCase(civId)) {
                offers.add(offer(drakecoin(2), new ItemStack(Items.f_42659_, 6), 10, 5));
            } else { // Default / Emberkin
                // The Emberkin slot sells 4 steaks for 2 coins, where the other two civs get 6 of
                // their item for the same price.
                offers.add(offer(drakecoin(2), new ItemStack(ModItems.FLAME_STEAK.get(), 4), 10, 5));
            }
            offers.add(offer(drakecoin(3), new ItemStack(Items.f_42677_, 4), 8, 5));
            offers.add(offer(drakecoin(2), new ItemStack(Items.f_42687_, 2), 8, 5));
            offers.add(offer(drakecoin(2), new ItemStack(Items.f_42129_, 4), 12, 5));
            // Both buy offers pay 1 coin, for 6 and for 16 items respectively.
            offers.add(offer(new ItemStack(Items.f_42046_, 6), drakecoin(1), 12, 5));
            offers.add(offer(new ItemStack(Items.f_42575_, 16), drakecoin(1), 12, 5));
        }
    }

    // ─── Guard Trades ─────────────────────────────────────────────────────────

    public static void populateGuardOffers(MerchantOffers offers, String civId) {
        // Here the test names emberkin, so null, empty and unknown ids take the else branch. They
        // get the 2-coin stack, not the flame arrows, which only an explicit emberkin id reaches.
        if ("emberkin".equalsIgnoreCase(civId)) {
            offers.add(offer(drakecoin(3), new ItemStack(ModItems.FLAME_ARROW.get(), 16), 12, 2));
        } else {
            offers.add(offer(drakecoin(2), new ItemStack(Items.f_42737_, 16), 12, 2));
        }
        // The one-argument ItemStack gives a single item, so these sell one each. There is no tier
        // parameter, so every guard gets the same six offers.
        offers.add(offer(drakecoin(4), new ItemStack(Items.f_42717_), 4, 5));
        offers.add(offer(drakecoin(3), new ItemStack(Items.f_42740_), 4, 5));
        // The dragonbone sword costs 8 coins, can be bought twice per restock and gives 10 xp.
        offers.add(offer(drakecoin(8), new ItemStack(IafItemRegistry.DRAGONBONE_SWORD.get()), 2, 10));
        offers.add(offer(new ItemStack(Items.f_42416_, 12), drakecoin(3), 12, 5));
        // Buys 32 of this stack for 2 coins, up to 16 times.
        offers.add(offer(new ItemStack(Items.f_42412_, 32), drakecoin(2), 16, 2));
    }
}
