// Stand-in for Minecraft's BlockTags: only what this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Ids are inferred from how the mod uses these tags (its rock test rejects them). */
public final class BlockTags {
    public static final TagKey<Block> f_144274_ = create(new ResourceLocation("dirt"));
    public static final TagKey<Block> f_13029_ = create(new ResourceLocation("sand"));
    public static final TagKey<Block> f_13035_ = create(new ResourceLocation("leaves"));
    public static final TagKey<Block> f_13106_ = create(new ResourceLocation("logs"));
    public static final TagKey<Block> f_13041_ = create(new ResourceLocation("flowers"));

    private BlockTags() {}

    public static TagKey<Block> create(ResourceLocation id) { return new TagKey<>("blocks", id); }
}
