/*
 * Defines a civilization-bound guard mob that fights in melee and also sells a fixed set of goods.
 * Its stat values and combat goals sit on top of the shared dragonfolk base, and its gear is
 * chosen by civilization id at spawn. On the server, a main-hand interaction records the player in
 * tradingPlayer and then opens a merchant menu. That menu's offers are built lazily from
 * DragonfolkTradeRegistry and cached in offers. Completed trades add to guardXp, which is reported
 * through m_7809_ whenever the menu is opened.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.drarelio.draconicreign.entity.ai.GuardTrainingDummyGoal;
import com.drarelio.draconicreign.trade.DragonfolkTradeRegistry;

import java.util.OptionalInt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class DragonfolkGuardEntity extends AbstractDragonfolkEntity implements Merchant {
    /**
     * Set by m_7189_. While it is non-null, isTrading is true and m_6071_ hands every later
     * interaction to the superclass instead of opening another menu.
     */
    @Nullable
    private Player tradingPlayer;
    @Nullable
    private MerchantOffers offers;
    /**
     * Starts at 0 and only grows in m_6996_, by each completed offer's m_45379_ value.
     */
    private int guardXp = 0;

    public DragonfolkGuardEntity(EntityType<? extends DragonfolkGuardEntity> type, Level level, String civId) {
        super(type, level, civId);
    }

    /**
     * Chains five guard-specific values onto the shared base builder. The first key gets 45.0
     * here, against 32.0 for the scout and 26.0 for the trader.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDragonfolkEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22276_, 45.0D)
            .m_22268_(Attributes.f_22284_, 8.0D)
            .m_22268_(Attributes.f_22281_, 7.0D)
            .m_22268_(Attributes.f_22279_, 0.28D)
            .m_22268_(Attributes.f_22278_, 0.4D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Both goals are added after the base goals: melee at priority value 2, ahead of the
        // training dummy goal at 4.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25D, false));
        this.f_21345_.m_25352_(4, new GuardTrainingDummyGoal(this));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Defers to the superclass when m_6084_ is false, when a player is already recorded, when
        // the off hand is used, or when m_5912_ is true. So only the first main-hand interaction
        // opens a menu.
        if (!this.m_6084_() || this.isTrading() || hand != InteractionHand.MAIN_HAND || this.m_5912_()) {
            return super.m_6071_(player, hand);
        }
        // Runs only where f_46443_ is false and the level is a ServerLevel. The player is recorded
        // before the menu opens, so a later click while the menu is open already sees isTrading
        // true.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel) {
            this.m_7189_(player);
            // The guard always opens the menu at level 1, unlike the trader, which passes its own
            // traderLevel.
            this.m_45301_(player, this.m_5446_(), 1);
        }
        // Passes f_46443_ to m_19078_, so the returned result differs between the two sides for
        // the same click.
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    public void m_45301_(Player player, Component displayName, int level) {
        // An id comes back only if the menu opened. Offers are then sent with that id only when
        // the list is non-empty and the player is a ServerPlayer.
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

    @Override
    public MerchantOffers m_6616_() {
        // Built once per entity, on the first request, from the civilization id, then reused.
        // m_6255_ can replace the whole list from outside.
        if (this.offers == null) {
            this.offers = new MerchantOffers();
            DragonfolkTradeRegistry.populateGuardOffers(this.offers, this.getCivilizationId());
        }
        return this.offers;
    }

    @Override
    public void m_6255_(MerchantOffers offers) {
        this.offers = offers;
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        // Marks the offer as used and adds its m_45379_ value to guardXp unconditionally, whereas
        // the trader first checks m_45383_. Then it plays the trade sound at pitch m_6100_().
        offer.m_45374_();
        this.f_21363_ = -this.m_8100_();
        this.guardXp += offer.m_45379_();
        this.m_5496_(SoundEvents.f_12509_, 1.0F, this.m_6100_());
    }

    /**
     * Left empty: nothing in this class reacts to the item argument.
     */
    @Override
    public void m_7713_(ItemStack stack) {
    }

    @Override
    public int m_7809_() {
        return this.guardXp;
    }

    @Override
    public void m_6621_(int xp) {
        this.guardXp = xp;
    }

    /**
     * Returns false where the trader returns true; the value goes out with the offers in m_45301_.
     */
    @Override
    public boolean m_7826_() {
        return false;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_11677_;
    }

    @Override
    public boolean m_183595_() {
        return this.m_9236_().f_46443_;
    }

    public boolean isTrading() {
        return this.tradingPlayer != null;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The superclass spawn setup runs first and its returned data is passed through unchanged.
        // Equipment is applied afterwards, using the level's random source.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        this.populateDefaultEquipment(level.m_213780_());
        return data;
    }

    /**
     * Matches the civilization id ignoring case, so "FROSTBORN" takes the first branch; null or
     * any other id gets the last set. Each branch fills four slots, and all three put the same
     * item in the off hand. Frostborn and stormkin also share a chest item.
     */
    public void populateDefaultEquipment(RandomSource random) {
        String civ = this.getCivilizationId();
        if ("frostborn".equalsIgnoreCase(civ)) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
            this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
            this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
            this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        } else if ("stormkin".equalsIgnoreCase(civ)) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
            this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
            this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
            this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        } else {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
            this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
            this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
            this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        }
    }
}
