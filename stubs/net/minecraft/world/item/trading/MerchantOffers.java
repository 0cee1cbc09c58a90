// Stand-in for Minecraft's MerchantOffers: only what this mod calls.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/** A merchant's list of offers, saved as a "Recipes" list. */
public class MerchantOffers extends java.util.ArrayList<MerchantOffer> {
    public MerchantOffers() {
    }

    public MerchantOffers(CompoundTag tag) {
        ListTag list = tag.m_128437_("Recipes", 10);
        for (int i = 0; i < list.size(); i++) {
            add(new MerchantOffer(list.m_128728_(i)));
        }
    }

    public CompoundTag m_45388_() {
        ListTag list = new ListTag();
        for (MerchantOffer offer : this) {
            list.add(offer.createTag());
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Recipes", list);
        return tag;
    }
}
