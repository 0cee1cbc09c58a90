/*
 * Holds one civilization's fixed data: its ids, element and dragon type names, two colours, and a
 * supplier of a biome rule. isBiomeCompatible fetches the rule from the supplier on each call and
 * passes it, with the biome, to BiomeConfig.test, so a rule changed after construction is still
 * seen.
 */
package com.drarelio.draconicreign.civilization;

import com.github.alexthe666.citadel.config.biome.SpawnBiomeData;
import com.github.alexthe666.iceandfire.config.BiomeConfig;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

import org.apache.commons.lang3.tuple.Pair;

public class CivilizationDefinition {
    private final String id;
    private final String cityId;
    private final String elementName;
    private final String dragonType;
    private final int primaryColor;
    private final int secondaryColor;
    /**
     * Read lazily in isBiomeCompatible rather than stored as a value; may be null, and then no
     * biome matches.
     */
    private final Supplier<Pair<String, SpawnBiomeData>> biomeRuleSupplier;

    public CivilizationDefinition(String id, String cityId, String elementName, String dragonType,
                                  int primaryColor, int secondaryColor,
                                  Supplier<Pair<String, SpawnBiomeData>> biomeRuleSupplier) {
        this.id = id;
        this.cityId = cityId;
        this.elementName = elementName;
        this.dragonType = dragonType;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.biomeRuleSupplier = biomeRuleSupplier;
    }

    public String getId() { return id; }
    public String getCityId() { return cityId; }
    public String getElementName() { return elementName; }
    public String getDragonType() { return dragonType; }
    public int getPrimaryColor() { return primaryColor; }
    public int getSecondaryColor() { return secondaryColor; }

    /**
     * Returns false when the supplier is null or yields a null pair, so a missing rule matches no
     * biome; otherwise returns whatever BiomeConfig.test gives for the pair and holder.
     */
    public boolean isBiomeCompatible(Holder<Biome> biomeHolder) {
        if (biomeRuleSupplier != null) {
            Pair<String, SpawnBiomeData> pair = biomeRuleSupplier.get();
            if (pair != null) {
                return BiomeConfig.test(pair, biomeHolder);
            }
        }
        return false;
    }
}
