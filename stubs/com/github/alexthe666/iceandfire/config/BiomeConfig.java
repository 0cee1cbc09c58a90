// Stand-in for Ice and Fire's BiomeConfig: the dragon biome rules and their test.
package com.github.alexthe666.iceandfire.config;

import com.github.alexthe666.citadel.config.biome.SpawnBiomeData;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Pairs a config name with a SpawnBiomeData rule for each dragon element; test checks a biome
 * against a rule through that rule's matches.
 */
public class BiomeConfig {
    public static Pair<String, SpawnBiomeData> fireDragonBiomes = Pair.of("fireDragonBiomes",
            new SpawnBiomeData("#minecraft:is_savanna", "#minecraft:is_badlands", "minecraft:desert"));
    public static Pair<String, SpawnBiomeData> iceDragonBiomes = Pair.of("iceDragonBiomes",
            new SpawnBiomeData("minecraft:snowy_plains", "minecraft:ice_spikes", "minecraft:snowy_taiga",
                    "minecraft:frozen_peaks"));
    public static Pair<String, SpawnBiomeData> lightningDragonBiomes = Pair.of("lightningDragonBiomes",
            new SpawnBiomeData("#minecraft:is_jungle", "minecraft:stony_peaks", "minecraft:windswept_hills"));

    public static boolean test(Pair<String, SpawnBiomeData> rule, Holder<Biome> biome) {
        return rule.getRight().matches(biome);
    }
}
