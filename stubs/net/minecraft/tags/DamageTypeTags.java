// Stand-in for Minecraft's DamageTypeTags: only what this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Ids are inferred from how the mod uses these tags. */
public interface DamageTypeTags {
    TagKey<DamageType> f_268745_ = create("is_fire");
    TagKey<DamageType> f_268419_ = create("is_freezing");
    TagKey<DamageType> f_268725_ = create("is_lightning");
    TagKey<DamageType> f_268581_ = create("is_fall");

    private static TagKey<DamageType> create(String path) {
        return new TagKey<>("damage_type", new ResourceLocation(path));
    }
}
