/*
 * Checks the static civilization registry and its rules without a world: the id lookup and its
 * read-only map, the pairwise hostility test between civilization ids, and whether a civilization
 * accepts a biome holder.
 */
package com.drarelio.draconicreign.civilization;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

import org.junit.jupiter.api.Test;

/** J40: the three civilizations, their lookup, the hostility rule and the biome rule. */
class CivilizationTest {
    @Test
    void threeCivilizationsAreRegisteredAndLookedUp() {
        // getAll holds exactly the three ids, and the map it returns rejects clear; an unknown id
        // gives null rather than an exception.
        assertEquals(Set.of("emberkin", "frostborn", "stormkin"), CivilizationRegistry.getAll().keySet());
        CivilizationDefinition frost = CivilizationRegistry.get("frostborn");
        assertSame(CivilizationRegistry.FROSTBORN, frost);
        assertEquals("frostspire", frost.getCityId());
        assertEquals("ice", frost.getElementName());
        assertEquals("ice_dragon", frost.getDragonType());
        assertNull(CivilizationRegistry.get("nobody"));
        assertThrows(UnsupportedOperationException.class, () -> CivilizationRegistry.getAll().clear());
    }

    @Test
    void onlyTwoDifferentKnownCivilizationsAreHostile() {
        // The upper-case "FROSTBORN" still counts as hostile, yet "Emberkin" and "emberkin" do
        // not, since they name the same civilization; an unknown, null or empty id is not hostile
        // in these cases.
        assertTrue(CivilizationRelationship.areHostile("emberkin", "FROSTBORN"));
        assertTrue(CivilizationRelationship.areHostile("stormkin", "emberkin"));
        assertFalse(CivilizationRelationship.areHostile("Emberkin", "emberkin"));
        assertFalse(CivilizationRelationship.areHostile("emberkin", "pirates"));
        assertFalse(CivilizationRelationship.areHostile(null, "emberkin"));
        assertFalse(CivilizationRelationship.areHostile("", "frostborn"));
    }

    @Test
    void biomeRuleIsTestedAgainstTheHolder() {
        TagKey<Biome> savanna = new TagKey<>("worldgen/biome", new ResourceLocation("minecraft", "is_savanna"));
        // The hot holder carries the savanna tag, while the snowy holder has no tags at all, yet
        // frostborn still accepts it below.
        Holder<Biome> hot = Holder.direct(new ResourceLocation("savanna"), new Biome(), Set.of(savanna));
        Holder<Biome> snowy = Holder.direct(new ResourceLocation("snowy_plains"), new Biome(), Set.of());
        assertTrue(CivilizationRegistry.EMBERKIN.isBiomeCompatible(hot));
        assertFalse(CivilizationRegistry.EMBERKIN.isBiomeCompatible(snowy));
        assertTrue(CivilizationRegistry.FROSTBORN.isBiomeCompatible(snowy));
        assertFalse(CivilizationRegistry.STORMKIN.isBiomeCompatible(snowy));
        TagKey<Biome> jungle = new TagKey<>("worldgen/biome", new ResourceLocation("minecraft", "is_jungle"));
        assertTrue(CivilizationRegistry.STORMKIN.isBiomeCompatible(Holder.direct(new ResourceLocation("jungle"), new Biome(), Set.of(jungle))));
        // A definition built with a supplier that returns null rejects even the savanna holder
        // that emberkin accepts.
        assertFalse(new CivilizationDefinition("x", "y", "fire", "fire_dragon", 0, 0, () -> null).isBiomeCompatible(hot));
    }
}
