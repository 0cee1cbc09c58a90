// Stand-in for Minecraft's Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** A player's 36 slots (the first 9 are the hotbar), 4 armor slots (feet first) and the offhand. */
public class Inventory {
    public static final int SIZE = 36;
    public static final int HOTBAR = 9;
    public final Player player;
    public final ItemStack[] items = new ItemStack[SIZE];
    public final ItemStack[] armor = new ItemStack[4];
    public final ItemStack[] offhand = new ItemStack[1];
    /** The selected hotbar slot. */
    public int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.f_41583_);
        Arrays.fill(armor, ItemStack.f_41583_);
        Arrays.fill(offhand, ItemStack.f_41583_);
    }

    public ItemStack getSelected() { return items[selected]; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /**
     * Moves the stack in: first onto stacks of the same item, then into empty slots (the
     * selected one first). What did not fit stays in the given stack; true if anything moved.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.getCount();
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            ItemStack here = items[i];
            if (!here.m_41619_() && ItemStack.isSameItemSameTags(here, stack) && here.getCount() < here.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                here.grow(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = -1; i < SIZE && !stack.m_41619_(); i++) {
            int slot = i < 0 ? selected : i;
            if (items[slot].m_41619_()) {
                items[slot] = stack.split(Math.min(stack.getCount(), stack.getMaxStackSize()));
            }
        }
        return stack.getCount() < before;
    }

    /** Every stack's inventory tick; the selected hotbar slot counts as selected. */
    public void tick() {
        for (int i = 0; i < SIZE; i++) {
            items[i].inventoryTick(player.m_9236_(), player, i, i == selected);
        }
        for (int i = 0; i < armor.length; i++) {
            armor[i].inventoryTick(player.m_9236_(), player, i, false);
        }
        offhand[0].inventoryTick(player.m_9236_(), player, 0, false);
    }

    /** Takes every stack out (for dropping on death). */
    public List<ItemStack> removeAll() {
        List<ItemStack> all = new ArrayList<>();
        for (ItemStack[] part : List.of(items, armor, offhand)) {
            for (int i = 0; i < part.length; i++) {
                if (!part[i].m_41619_()) {
                    all.add(part[i]);
                }
                part[i] = ItemStack.f_41583_;
            }
        }
        return all;
    }
}
