// Stand-in for Minecraft's MerchantOffer: only what this mod calls.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** One trade: up to two costs for a result, a use limit and the experience it gives. */
public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private boolean rewardExp = true;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public MerchantOffer(CompoundTag tag) {
        this(ItemStack.of(tag.m_128469_("buy")), ItemStack.of(tag.m_128469_("buyB")), ItemStack.of(tag.m_128469_("sell")),
                tag.m_128451_("maxUses"), tag.m_128451_("xp"), tag.m_128457_("priceMultiplier"));
        this.uses = tag.m_128451_("uses");
        this.rewardExp = !tag.m_128441_("rewardExp") || tag.m_128471_("rewardExp");
    }

    /**
     * Gives the stored cost as it is. The game's getCostA adjusts the count by demand, special
     * price and priceMultiplier, which this stub stores and saves but never applies.
     */
    public ItemStack getCostA() { return costA; }

    public ItemStack getCostB() { return costB; }

    public ItemStack getResult() { return result; }

    public int getUses() { return uses; }

    public int getMaxUses() { return maxUses; }

    public boolean isOutOfStock() { return uses >= maxUses; }

    public void m_45374_() { uses++; }

    public int m_45379_() { return xp; }

    public boolean m_45383_() { return rewardExp; }

    /** Whether the stacks pay this offer: the cost's item (and its tag, if any) in enough count. */
    public boolean satisfiedBy(ItemStack paymentA, ItemStack paymentB) {
        return pays(paymentA, costA) && (costB.m_41619_() || pays(paymentB, costB));
    }

    private static boolean pays(ItemStack given, ItemStack cost) {
        // The cost's tag must equal the payment's tag exactly here. The game also accepts a
        // payment whose tag holds the cost's entries plus extra ones.
        return !given.m_41619_() && given.m_150930_(cost.m_41720_()) && given.getCount() >= cost.getCount()
                && (cost.getTag() == null || cost.getTag().equals(given.getTag()));
    }

    /** Takes the costs out of the stacks if they pay this offer. */
    public boolean take(ItemStack paymentA, ItemStack paymentB) {
        if (!satisfiedBy(paymentA, paymentB)) {
            return false;
        }
        paymentA.m_41774_(costA.getCount());
        if (!costB.m_41619_()) {
            paymentB.m_41774_(costB.getCount());
        }
        return true;
    }

    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("buy", costA.save(new CompoundTag()));
        tag.m_128365_("buyB", costB.save(new CompoundTag()));
        tag.m_128365_("sell", result.save(new CompoundTag()));
        tag.m_128405_("uses", uses);
        tag.m_128405_("maxUses", maxUses);
        tag.m_128405_("xp", xp);
        tag.m_128350_("priceMultiplier", priceMultiplier);
        tag.m_128379_("rewardExp", rewardExp);
        return tag;
    }
}
