// Stand-in for Citadel's SpawnBiomeData: a list of biome ids and biome tags ("#ns:path"),
// "!" in front negating one.
package com.github.alexthe666.citadel.config.biome;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class SpawnBiomeData {
    private final List<String> entries;

    public SpawnBiomeData(String... entries) {
        this.entries = List.of(entries);
    }

    /** True when some plain entry names the biome or one of its tags, and no negated one does. */
    public boolean matches(Holder<Biome> biome) {
        boolean any = false;
        for (String entry : entries) {
            boolean negated = entry.startsWith("!");
            String name = negated ? entry.substring(1) : entry;
            boolean hit = name.startsWith("#")
                    ? biome.is(new TagKey<>("worldgen/biome", new ResourceLocation(name.substring(1))))
                    : biome.id().equals(new ResourceLocation(name));
            if (hit && negated) {
                return false;
            }
            any |= hit;
        }
        return any;
    }
}
