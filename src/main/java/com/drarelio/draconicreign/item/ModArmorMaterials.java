/*
 * Defines four armor materials as enum constants, each holding a durability multiplier, a per-slot
 * protection array, an enchantment value, an equip sound, toughness, knockback resistance and a
 * lazily resolved repair ingredient. The overridden ArmorMaterial methods read these fields. The
 * two per-slot methods index an array by the number that type.m_266308_().m_20749_() yields, so
 * every array needs four entries. The string id is the constant's name prefixed with the
 * draconicreign namespace.
 */
package com.drarelio.draconicreign.item;

import com.github.alexthe666.iceandfire.block.IafBlockRegistry;
import com.drarelio.draconicreign.registry.ModBlocks;
import com.drarelio.draconicreign.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    DRACONIC_CHAINMAIL("draconic_chainmail",
            24,
            new int[]{3, 6, 7, 3},
            12,
            SoundEvents.f_11672_,
            0.5F,
            0.0F,
            () -> Ingredient.m_43929_(Items.f_42026_,
                    IafBlockRegistry.DRAGON_BONE_BLOCK.get())),
    /**
     * The three elemental chainmails share DRACONIC_CHAINMAIL's protections and sound, but raise
     * the multiplier from 24 to 28, the enchantment value from 12 to 15, toughness from 0.5 to 1.0
     * and knockback resistance from 0 to 0.05.
     */
    EMBER_CHAINMAIL("ember_chainmail",
            28,
            new int[]{3, 6, 7, 3},
            15,
            SoundEvents.f_11672_,
            1.0F,
            0.05F,
            () -> Ingredient.m_43929_(ModBlocks.DRAGONFIRE_BRICK.get(), ModBlocks.CINDERSTONE.get())),
    FROST_CHAINMAIL("frost_chainmail",
            28,
            new int[]{3, 6, 7, 3},
            15,
            SoundEvents.f_11672_,
            1.0F,
            0.05F,
            () -> Ingredient.m_43929_(ModItems.GLACIER_CRYSTAL.get(), ModBlocks.FROSTSTONE.get())),
    STORM_CHAINMAIL("storm_chainmail",
            28,
            new int[]{3, 6, 7, 3},
            15,
            SoundEvents.f_11672_,
            1.0F,
            0.05F,
            () -> Ingredient.m_43929_(ModItems.STORM_CRYSTAL.get(), ModBlocks.STORMSTONE.get()));

    /**
     * Base values that m_266425_ scales by durabilityMultiplier, indexed by slot number 0 to 3.
     */
    private static final int[] HEALTH_PER_SLOT = {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Uses the same four-entry layout as HEALTH_PER_SLOT; all four constants pass equal {3, 6, 7,
     * 3} contents.
     */
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Kept as a Supplier so the registry lookups inside each lambda, such as
     * ModBlocks.CINDERSTONE.get(), run only when m_6230_ is called rather than while the enum
     * constants are built.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] slotProtections, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Example: for DRACONIC_CHAINMAIL at index 0 this gives 13 * 24 = 312, and for
        // EMBER_CHAINMAIL at index 2 it gives 16 * 28 = 448; an index outside 0 to 3 would throw.
        return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return slotProtections[type.m_266308_().m_20749_()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return sound;
    }

    @Override
    public Ingredient m_6230_() {
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // For EMBER_CHAINMAIL this returns draconicreign:ember_chainmail.
        return "draconicreign:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
