/*
 * Builds three civilization definitions as static fields and adds each to a shared id-keyed map as
 * the class initialises. It offers lookup by id and a read-only view of the map.
 */
package com.drarelio.draconicreign.civilization;

import com.github.alexthe666.iceandfire.config.BiomeConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CivilizationRegistry {
    /**
     * Keyed by definition id; register overwrites an entry with the same id, so the last
     * definition registered under an id wins.
     */
    private static final Map<String, CivilizationDefinition> CIVILIZATIONS = new HashMap<>();

    public static final CivilizationDefinition EMBERKIN = register(new CivilizationDefinition("emberkin",
            "cinderhold", "fire", "fire_dragon",
            0xFF4500, 0x2F0000,
            () -> BiomeConfig.fireDragonBiomes));

    public static final CivilizationDefinition FROSTBORN = register(new CivilizationDefinition("frostborn",
            "frostspire", "ice", "ice_dragon",
            0x00E5FF, 0x102040,
            () -> BiomeConfig.iceDragonBiomes));

    public static final CivilizationDefinition STORMKIN = register(new CivilizationDefinition("stormkin",
            "stormreach", "lightning", "lightning_dragon",
            0x9933FF, 0x1A0033,
            () -> BiomeConfig.lightningDragonBiomes));

    public static CivilizationDefinition register(CivilizationDefinition definition) {
        CIVILIZATIONS.put(definition.getId(), definition);
        return definition;
    }

    public static CivilizationDefinition get(String id) {
        return CIVILIZATIONS.get(id);
    }

    /**
     * The returned map is a view, not a copy: it reflects later register calls but rejects writes.
     */
    public static Map<String, CivilizationDefinition> getAll() {
        return Collections.unmodifiableMap(CIVILIZATIONS);
    }
}
