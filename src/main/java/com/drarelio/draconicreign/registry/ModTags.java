/*
 * Builds block and item tag keys. A key only names a tag, and its members come from tag data
 * loaded by the game, so a key without matching data is an empty tag. One block key points into
 * the "iceandfire" namespace instead of this mod's.
 */
package com.drarelio.draconicreign.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {

    public static class Blocks {

        /**
         * Puts every block tag under the "draconicreign" namespace; for example,
         * tag("frost_blocks") gives draconicreign:frost_blocks.
         */
        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation("draconicreign", name));
        }

        // Block tiers
        public static final TagKey<Block> DRAGON_IMMUNE_BLOCKS = tag("dragon_immune_blocks");
        /**
         * Together with the two keys below, this names one block tag per faction element.
         */
        public static final TagKey<Block> EMBER_BLOCKS = tag("ember_blocks");
        public static final TagKey<Block> FROST_BLOCKS = tag("frost_blocks");
        public static final TagKey<Block> STORM_BLOCKS = tag("storm_blocks");
        public static final TagKey<Block> DRAGONBONE_BLOCKS = tag("dragonbone_blocks");

        // Compat with Ice and Fire's dragon block-break blacklist tag
        public static final TagKey<Block> IAF_DRAGON_BREAK_BLACKLIST =
                BlockTags.create(new ResourceLocation("iceandfire", "dragon_block_break_blacklist"));
    }

    public static class Items {

        /**
         * This is the item-side twin of the block helper; "currencies" becomes
         * draconicreign:currencies as an item tag.
         */
        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("draconicreign", name));
        }

        /**
         * Block and item tags live in separate registries, so an item tag may share a path with a
         * block tag without clashing.
         */
        public static final TagKey<Item> CURRENCIES = tag("currencies");
        public static final TagKey<Item> FLAMELEAF_FOODS = tag("flameleaf_foods");
    }
}
