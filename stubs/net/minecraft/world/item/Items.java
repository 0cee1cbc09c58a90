// Stand-in for Minecraft's Items: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod names, registered under their vanilla ids. */
public class Items {
    /** The item of empty stacks. */
    public static final Item AIR = plain("air");

    public static final Item f_41863_ = register("cobweb", new BlockItem(Blocks.f_50033_, new Item.Properties()));
    /**
     * Poppy, obsidian, torch, pumpkin, netherrack and blue ice are plain items here, so byBlock
     * finds none of them and using them on a block places nothing, unlike Minecraft, where each
     * places its block.
     */
    public static final Item f_41940_ = plain("poppy");
    public static final Item f_41999_ = plain("obsidian");
    public static final Item f_42000_ = plain("torch");
    public static final Item f_42026_ = register("chain", new BlockItem(Blocks.f_50184_, new Item.Properties()));
    public static final Item f_42046_ = plain("pumpkin");
    public static final Item f_42048_ = plain("netherrack");
    public static final Item f_42129_ = register("hay_block", new BlockItem(Blocks.f_50335_, new Item.Properties()));
    public static final Item f_42201_ = register("packed_ice", new BlockItem(Blocks.f_50354_, new Item.Properties()));
    public static final Item f_42363_ = plain("blue_ice");
    /**
     * Swords, tools, armor pieces, shears and shield are plain single-stack items here with no
     * durability, and the armor is not ArmorItem, so they never wear out and carry no defense,
     * unlike Minecraft.
     */
    public static final Item f_42383_ = single("iron_sword");
    public static final Item f_42386_ = single("iron_axe");
    public static final Item f_42387_ = single("iron_hoe");
    public static final Item f_42388_ = single("diamond_sword");
    public static final Item f_42392_ = single("diamond_hoe");
    public static final Item f_42393_ = single("netherite_sword");
    public static final Item f_42404_ = register("wheat_seeds", new BlockItem(Blocks.f_50092_, new Item.Properties()));
    public static final Item f_42405_ = plain("wheat");
    /**
     * Bread and the other vanilla foods get no food properties here, so a right click never eats
     * them, unlike Minecraft.
     */
    public static final Item f_42406_ = plain("bread");
    public static final Item f_42407_ = single("leather_helmet");
    public static final Item f_42408_ = single("leather_chestplate");
    public static final Item f_42410_ = plain("apple");
    /**
     * Bow and crossbow here stack to 1 but have no durability, unlike Minecraft's, which wear out.
     */
    public static final Item f_42411_ = register("bow", new ProjectileWeaponItem(new Item.Properties().m_41487_(1)) {});
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42413_ = plain("coal");
    public static final Item f_42414_ = plain("charcoal");
    public static final Item f_42415_ = plain("diamond");
    public static final Item f_42416_ = plain("iron_ingot");
    public static final Item f_42417_ = plain("gold_ingot");
    public static final Item f_42418_ = plain("netherite_ingot");
    public static final Item f_42434_ = single("golden_hoe");
    public static final Item f_42450_ = single("saddle");
    public static final Item f_42452_ = sized("snowball", 16);
    public static final Item f_42463_ = single("leather_boots");
    public static final Item f_42464_ = single("chainmail_helmet");
    public static final Item f_42465_ = single("chainmail_chestplate");
    public static final Item f_42466_ = single("chainmail_leggings");
    public static final Item f_42468_ = single("iron_helmet");
    public static final Item f_42469_ = single("iron_chestplate");
    public static final Item f_42470_ = single("iron_leggings");
    public static final Item f_42471_ = single("iron_boots");
    public static final Item f_42473_ = single("diamond_chestplate");
    public static final Item f_42475_ = single("diamond_boots");
    public static final Item f_42481_ = single("netherite_chestplate");
    public static final Item f_42482_ = single("netherite_leggings");
    public static final Item f_42483_ = single("netherite_boots");
    public static final Item f_42499_ = plain("bone_meal");
    public static final Item f_42501_ = plain("sugar");
    public static final Item f_42517_ = plain("book");
    public static final Item f_42531_ = plain("cooked_salmon");
    public static final Item f_42542_ = plain("magma_cream");
    public static final Item f_42546_ = plain("glistering_melon_slice");
    public static final Item f_42574_ = single("shears");
    public static final Item f_42575_ = plain("melon_slice");
    public static final Item f_42579_ = plain("beef");
    public static final Item f_42580_ = plain("cooked_beef");
    public static final Item f_42584_ = sized("ender_pearl", 16);
    public static final Item f_42585_ = plain("blaze_rod");
    public static final Item f_42586_ = plain("ghast_tear");
    public static final Item f_42588_ = plain("nether_wart");
    public static final Item f_42590_ = plain("glass_bottle");
    public static final Item f_42593_ = plain("blaze_powder");
    public static final Item f_42613_ = plain("fire_charge");
    public static final Item f_42615_ = sized("written_book", 16);
    public static final Item f_42616_ = plain("emerald");
    public static final Item f_42619_ = plain("carrot");
    public static final Item f_42620_ = plain("potato");
    public static final Item f_42655_ = plain("lead");
    public static final Item f_42658_ = plain("mutton");
    public static final Item f_42659_ = plain("cooked_mutton");
    public static final Item f_42677_ = plain("golden_carrot");
    public static final Item f_42687_ = plain("pumpkin_pie");
    public static final Item f_42717_ = register("crossbow", new ProjectileWeaponItem(new Item.Properties().m_41487_(1)) {});
    public static final Item f_42737_ = plain("spectral_arrow");
    public static final Item f_42740_ = single("shield");
    public static final Item f_42787_ = sized("honey_bottle", 16);
    public static final Item f_151049_ = plain("amethyst_shard");
    public static final Item f_151052_ = plain("copper_ingot");

    private static Item plain(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item single(String id) {
        return sized(id, 1);
    }

    private static Item sized(String id, int maxStackSize) {
        return register(id, new Item(new Item.Properties().m_41487_(maxStackSize)));
    }

    /** Registers the item under minecraft:id. */
    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
