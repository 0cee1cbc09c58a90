// Stand-in for Minecraft's Registries: only what this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/** Keys of the vanilla registries the mod names; ForgeRegistry.forKey(key) gives the registry. */
public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_type"));
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_piece"));
}
