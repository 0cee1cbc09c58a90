/*
 * Defines a civilization-bound merchant mob that flees danger and sells goods whose range widens
 * as its level rises from 1 to 5. On the server, a main-hand interaction first asks CitySavedData
 * whether the trader's city alarm is active, and refuses while it is. Otherwise it records the
 * player and opens a merchant menu at the trader's level. Offers come lazily from
 * DragonfolkTradeRegistry for the current level. Qualifying trades add xp, and checkLevelUp raises
 * the level and appends the new level's offers. The level, xp and any built offers are written to
 * and read back from the entity tag.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.drarelio.draconicreign.city.CitySavedData;
import com.drarelio.draconicreign.trade.DragonfolkTradeRegistry;

import java.util.OptionalInt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DragonfolkTraderEntity extends AbstractDragonfolkEntity implements Merchant {
    @Nullable
    private Player tradingPlayer;
    @Nullable
    private MerchantOffers offers;
    /**
     * setTraderLevel and checkLevelUp keep this in 1..5, and checkLevelUp also uses it to index
     * xpThresholds.
     */
    private int traderLevel = 1;
    /**
     * A running total across all levels: the thresholds are compared against this sum, and it is
     * never reset on a level up.
     */
    private int traderXp = 0;

    public DragonfolkTraderEntity(EntityType<? extends DragonfolkTraderEntity> type, Level level, String civId) {
        super(type, level, civId);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDragonfolkEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22276_, 26.0D)
            .m_22268_(Attributes.f_22284_, 2.0D)
            .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Panic at priority value 1 comes before avoiding Monster entities at 2.
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Monster.class, 8.0F, 1.0D, 1.3D));
    }

    public int getTraderLevel() {
        return this.traderLevel;
    }

    public void setTraderLevel(int level) {
        // Clamps to 1..5, so 7 becomes 5 and 0 becomes 1. It then drops the cached offers, so the
        // next m_6616_ rebuilds the whole list and the old use counts are lost.
        this.traderLevel = Math.max(1, Math.min(5, level));
        this.offers = null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Unlike the guard, this check has no m_5912_ condition.
        if (!this.m_6084_() || this.isTrading() || hand != InteractionHand.MAIN_HAND) {
            return super.m_6071_(player, hand);
        }
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // While the alarm is active the player gets a message and no menu. tradingPlayer stays
            // unset, so the next click is checked again, and the returned value matches a
            // successful open on the server.
            if (CitySavedData.get(serverLevel).isCityAlarmActive(this.getCityId())) {
                player.m_5661_(
                    Component.m_237115_("message.draconicreign.trader_alarm_locked"),
                    true
                );
                return InteractionResult.m_19078_(false);
            }
            this.m_7189_(player);
            // Passes traderLevel as the menu level, along with traderXp from m_7809_ and true from
            // m_7826_.
            this.m_45301_(player, this.m_5446_(), this.traderLevel);
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    public void m_45301_(Player player, Component displayName, int level) {
        OptionalInt optId = player.m_5893_(new SimpleMenuProvider(
            (containerId, playerInventory, menuPlayer) -> new MerchantMenu(containerId, playerInventory, this),
            displayName
        ));
        if (optId.isPresent()) {
            MerchantOffers merchantOffers = this.m_6616_();
            if (!merchantOffers.isEmpty() && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_7662_(optId.getAsInt(), merchantOffers, level, this.m_7809_(), this.m_7826_(), this.m_7862_());
            }
        }
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Nullable
    @Override
    public Player m_7962_() {
        return this.tradingPlayer;
    }

    public boolean isTrading() {
        return this.tradingPlayer != null;
    }

    @Override
    public MerchantOffers m_6616_() {
        if (this.offers == null) {
            this.offers = new MerchantOffers();
            // The offers are built from the current level: setTraderLevel clears them, and a level
            // up adds the new level's.
            DragonfolkTradeRegistry.populateOffers(this.offers, this.getCivilizationId(), this.traderLevel);
        }
        return this.offers;
    }

    @Override
    public void m_6255_(MerchantOffers offers) {
        this.offers = offers;
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        offer.m_45374_();
        this.f_21363_ = -this.m_8100_();
        // Xp is added only when m_45383_ is true, and each such trade allows at most one level up.
        if (offer.m_45383_()) {
            this.traderXp += offer.m_45379_();
            this.checkLevelUp();
        }
    }

    private void checkLevelUp() {
        // Indexed by the current level: level 1 needs 10 total xp to reach 2, level 2 needs 70,
        // level 3 needs 150 and level 4 needs 250. Index 0 is unused while the level stays in
        // 1..5. For example, at level 1 with xp rising from 5 to 80, the level moves only to 2;
        // the next qualifying trade moves it to 3.
        int[] xpThresholds = {0, 10, 70, 150, 250};
        if (this.traderLevel < 5 && this.traderXp >= xpThresholds[this.traderLevel]) {
            this.traderLevel++;
            // The new level's offers go behind those in use, so an open menu keeps its indices and
            // use counts.
            MerchantOffers current = this.m_6616_();
            MerchantOffers rebuilt = new MerchantOffers();
            DragonfolkTradeRegistry.populateOffers(rebuilt, this.getCivilizationId(), this.traderLevel);
            // Appends only the entries past the current list's length. With 4 offers in use and 6
            // rebuilt, rebuilt[4] and rebuilt[5] are added. If the rebuilt list is not longer, the
            // sublist is empty and nothing changes. Entries at positions already filled are
            // skipped without being compared.
            current.addAll(rebuilt.subList(Math.min(current.size(), rebuilt.size()), rebuilt.size()));
            this.m_5496_(SoundEvents.f_12509_, 1.0F, 1.0F);
        }
    }

    @Override
    public void m_7713_(ItemStack stack) {
    }

    @Override
    public int m_7809_() {
        return this.traderXp;
    }

    @Override
    public void m_6621_(int xp) {
        this.traderXp = xp;
    }

    @Override
    public boolean m_7826_() {
        // True here and false for the guard; the value is sent with the offers in m_45301_.
        return true;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    @Override
    public boolean m_183595_() {
        return this.m_9236_().f_46443_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("TraderLevel", this.traderLevel);
        tag.m_128405_("TraderXp", this.traderXp);
        // Offers are saved only once built. An unbuilt list is still null after loading and gets
        // rebuilt lazily for the saved level.
        if (this.offers != null) {
            tag.m_128365_("Offers", this.offers.m_45388_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so a tag without it keeps the field's default: level
        // 1, xp 0.
        if (tag.m_128441_("TraderLevel")) {
            this.traderLevel = tag.m_128451_("TraderLevel");
        }
        if (tag.m_128441_("TraderXp")) {
            this.traderXp = tag.m_128451_("TraderXp");
        }
        if (tag.m_128441_("Offers")) {
            // A saved list replaces any cached one wholesale, keeping its use counts instead of
            // being rebuilt from the registry.
            this.offers = new MerchantOffers(tag.m_128469_("Offers"));
        }
    }
}
