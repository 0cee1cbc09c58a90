// Stand-in for Ice and Fire's IafBlockRegistry: the blocks this mod names (with their block items),
// registered under iceandfire ids when the class is first used.
package com.github.alexthe666.iceandfire.block;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class IafBlockRegistry {
    public static final Supplier<Block> DRAGON_BONE_BLOCK = register("dragon_bone_block",
            new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 5.0F).m_60999_()));

    private static Supplier<Block> register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("iceandfire", name);
        ForgeRegistries.BLOCKS.register(id, block);
        ForgeRegistries.ITEMS.register(id, new BlockItem(block, new Item.Properties()));
        return () -> block;
    }
}
