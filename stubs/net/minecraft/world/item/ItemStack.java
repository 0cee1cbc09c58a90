// Stand-in for Minecraft's ItemStack: only what this mod calls.
package net.minecraft.world.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item with its damage and NBT tag. */
public final class ItemStack {
    /** The empty stack. */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    @Nullable
    private final Item item;
    private int count;
    private int damage;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** Reads a stack written by save; an unknown id gives the empty stack. */
    public static ItemStack of(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        stack.damage = in.m_128451_("Damage");
        if (in.m_128441_("tag")) {
            stack.tag = in.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.m_128405_("Count", count);
        if (damage > 0) {
            out.m_128405_("Damage", damage);
        }
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int getCount() { return m_41619_() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int n) { count += n; }

    public void m_41774_(int n) { count -= n; }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public ItemStack copy() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** Takes up to n items off into a new stack. */
    public ItemStack split(int n) {
        ItemStack part = copy();
        int taken = Math.min(n, getCount());
        part.setCount(taken);
        m_41774_(taken);
        return part;
    }

    /** Same item and equal tags (counts may differ). */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && (a.tag == null ? b.tag == null : a.tag.equals(b.tag));
    }

    @Nullable
    public CompoundTag getTag() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }

    public boolean isDamageableItem() { return !m_41619_() && item.canBeDepleted(); }

    public int getDamageValue() { return damage; }

    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }

    public int getMaxDamage() { return m_41720_().getMaxDamage(); }

    /**
     * Wears the stack by amount on the server (not for a creative player); when it reaches its
     * durability it breaks: onBroken runs and the stack loses one item.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !isDamageableItem()
                || (entity instanceof Player player && player.m_150110_().f_35937_)) {
            return;
        }
        damage += amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    /** A player's right click with this stack; nothing happens while the item cools down. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (player.m_36335_().isOnCooldown(m_41720_())) {
            return InteractionResultHolder.m_19098_(this);
        }
        return m_41720_().m_7203_(level, player, hand);
    }

    /** A right click with this stack on a block. */
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.m_43723_();
        if (player != null && player.m_36335_().isOnCooldown(m_41720_())) {
            return InteractionResult.PASS;
        }
        return m_41720_().m_6225_(context);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) {
            item.m_6883_(this, level, entity, slot, selected);
        }
    }

    @Override
    public String toString() {
        return getCount() + " " + ForgeRegistries.ITEMS.getKey(m_41720_());
    }
}
