// Stand-in for Minecraft's MerchantMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/** The server side of a trading screen: offers of one merchant, taken with payment stacks. */
public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;

    public MerchantMenu(int containerId, Inventory playerInventory, Merchant trader) {
        super(containerId);
        this.trader = trader;
    }

    public Merchant getTrader() { return trader; }

    public MerchantOffers getOffers() { return trader.m_6616_(); }

    /**
     * Takes the offer at index, paid from the given stacks (shrunk in place, paymentB may be
     * empty), and tells the merchant. Returns the bought stack, or the empty stack when the offer
     * is used up or the payment falls short.
     */
    public ItemStack trade(int index, ItemStack paymentA, ItemStack paymentB) {
        MerchantOffers offers = trader.m_6616_();
        if (index < 0 || index >= offers.size()) {
            return ItemStack.f_41583_;
        }
        MerchantOffer offer = offers.get(index);
        if (offer.isOutOfStock() || !offer.take(paymentA, paymentB)) {
            return ItemStack.f_41583_;
        }
        trader.m_6996_(offer);
        return offer.getResult().copy();
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        trader.m_7189_(null);
    }
}
