/*
 * Creates a deferred registry for world-generation features under the "draconicreign" namespace;
 * this class adds no entries to it.
 */
package com.drarelio.draconicreign.registry;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "draconicreign");
}
