// Stand-in for Minecraft's Merchant: only what this mod calls.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A trader with offers, a trading player and experience. */
public interface Merchant {
    void m_7189_(@Nullable Player player);

    @Nullable
    Player m_7962_();

    MerchantOffers m_6616_();

    void m_6255_(MerchantOffers offers);

    /** Called when a player takes one of the offers. */
    void m_6996_(MerchantOffer offer);

    void m_7713_(ItemStack stack);

    int m_7809_();

    void m_6621_(int xp);

    boolean m_7826_();

    SoundEvent m_7596_();

    boolean m_183595_();

    /** Whether the merchant restocks its offers. */
    default boolean m_7862_() {
        return false;
    }
}
