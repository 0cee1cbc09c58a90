// Stand-in for Ice and Fire's IafItemRegistry: the items this mod names, registered under
// iceandfire ids when the class is first used.
package com.github.alexthe666.iceandfire.item;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class IafItemRegistry {
    public static final Supplier<Item> DRAGON_BONE = register("dragonbone", new Item(new Item.Properties()));
    public static final Supplier<Item> DRAGONBONE_SWORD = register("dragonbone_sword",
            new Item(new Item.Properties().m_41503_(1660)));

    public static final Supplier<Item> DRAGONSCALES_RED = register("dragonscales_red", new Item(new Item.Properties()));
    public static final Supplier<Item> DRAGONSCALES_BLUE = register("dragonscales_blue", new Item(new Item.Properties()));
    public static final Supplier<Item> DRAGONSCALES_ELECTRIC = register("dragonscales_electric",
            new Item(new Item.Properties()));

    public static final Supplier<Item> DRAGONEGG_RED = register("dragonegg_red", egg());
    public static final Supplier<Item> DRAGONEGG_BLUE = register("dragonegg_blue", egg());
    public static final Supplier<Item> DRAGONEGG_ELECTRIC = register("dragonegg_electric", egg());

    public static final Supplier<Item> FIRE_DRAGON_BLOOD = register("fire_dragon_blood", new Item(new Item.Properties()));
    public static final Supplier<Item> ICE_DRAGON_BLOOD = register("ice_dragon_blood", new Item(new Item.Properties()));
    public static final Supplier<Item> LIGHTNING_DRAGON_BLOOD = register("lightning_dragon_blood",
            new Item(new Item.Properties()));

    public static final Supplier<Item> FIRE_DRAGON_HEART = register("fire_dragon_heart", new Item(new Item.Properties()));
    public static final Supplier<Item> ICE_DRAGON_HEART = register("ice_dragon_heart", new Item(new Item.Properties()));
    public static final Supplier<Item> LIGHTNING_DRAGON_HEART = register("lightning_dragon_heart",
            new Item(new Item.Properties()));

    /** Eggs hold one per stack. */
    private static Item egg() {
        // A plain item here, whereas Ice and Fire gives its dragon eggs their own item class.
        return new Item(new Item.Properties().m_41487_(1));
    }

    /**
     * Registers the item as soon as the class loads; Ice and Fire registers its items through a
     * Forge deferred register instead.
     */
    private static <T extends Item> Supplier<T> register(String name, T item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("iceandfire", name), item);
        return () -> item;
    }
}
