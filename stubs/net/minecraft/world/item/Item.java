// Stand-in for Minecraft's Item: only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** A kind of item: its properties and what it does when used, ticked in an inventory or shown. */
public class Item implements ItemLike {
    /** The block item of each block, filled as block items are made. */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties food;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    /** The item of a block (its block item), or air when it has none. */
    public static Item byBlock(Block block) {
        Item air = Items.AIR;
        return BY_BLOCK.getOrDefault(block, air);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() { return maxStackSize; }

    public int getMaxDamage() { return maxDamage; }

    public boolean canBeDepleted() { return maxDamage > 0; }

    @Nullable
    public FoodProperties getFoodProperties() { return food; }

    public Rarity getRarity() { return rarity; }

    public boolean isFireResistant() { return fireResistant; }

    /** Right click with the item. A food is eaten at once if the player may eat it. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean creative = player.m_150110_().f_35937_;
        if (food == null || !(food.canAlwaysEat() || creative || player.getFoodData().needsFood())) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.f_46443_) {
            player.getFoodData().eat(food);
            for (FoodProperties.EffectChance effect : food.getEffects()) {
                if (level.f_46441_.m_188501_() < effect.chance()) {
                    player.m_7292_(effect.effect().get());
                }
            }
            if (!creative) {
                stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /** Right click with the item on a block. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Each tick while the stack is in an entity's inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        FoodProperties food;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        /** Stack size; an item with durability cannot stack. */
        public Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new IllegalStateException("Unable to have damage AND stack.");
            }
            this.maxStackSize = size;
            return this;
        }

        /** Durability; the item then stacks to 1. */
        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** Durability unless one is set already. */
        Properties defaultDurability(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }
    }
}
