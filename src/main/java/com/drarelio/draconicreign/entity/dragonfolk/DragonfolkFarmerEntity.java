/*
 * Defines a dragonfolk farmer mob that trades with players through the vanilla merchant menu and
 * works nearby farmland and composters through its own movement goal. A main-hand click, when no
 * trade is recorded, stores the player as the trading partner and opens the menu. Offers are built
 * from the trade registry for the farmer's civilization on the first request and then cached.
 * Completed trades add their xp to farmerXp, which is passed to the menu. The nested goal picks a
 * target block, walks to it, works it once and then waits out a cooldown before it can start
 * again.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.drarelio.draconicreign.trade.DragonfolkTradeRegistry;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DragonfolkFarmerEntity extends AbstractDragonfolkEntity implements Merchant {

    /**
     * Set when a player opens the menu through this entity. While it is non-null, isTrading is
     * true and main-hand clicks from any player fall through to the parent handler.
     */
    @Nullable
    private Player tradingPlayer;
    /**
     * Null until the first m_6616_ call builds and caches the list.
     */
    @Nullable
    private MerchantOffers offers;
    /**
     * Running total of m_45379_ over completed offers, unless m_6621_ overwrites it. It is handed
     * to the menu as the xp argument when offers are sent.
     */
    private int farmerXp = 0;

    public DragonfolkFarmerEntity(EntityType<? extends AbstractDragonfolkEntity> type, Level level, String defaultCivId) {
        super(type, level, defaultCivId);
    }

    /**
     * Uses the same base and three attributes as the citizen, but with 24.0 instead of 20.0 for
     * the first value.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDragonfolkEntity.createBaseAttributes()
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new PanicGoal(this, 1.35));
        f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, LivingEntity.class, 12.0F, 1.15, 1.4, (target) -> {
            return target != null && target.m_6084_() && target instanceof Enemy && !(target instanceof AbstractDragonfolkEntity);
        }));
        // The farm goal sits at priority 3, after fleeing. Its 0.9 speed is faster than the 0.75
        // used for strolling.
        f_21345_.m_25352_(3, new FarmerHarvestFarmlandGoal(this, 0.9, 16));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.75));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (this.m_6084_() && !this.isTrading() && hand == InteractionHand.MAIN_HAND) {
            // The partner is recorded before the menu opens, and both steps happen only on a
            // ServerLevel. The level argument passed is always 1.
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel) {
                this.m_7189_(player);
                this.m_45301_(player, this.m_5446_(), 1);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    // From Merchant interface
    public void m_45301_(Player player, Component displayName, int level) {
        // If no menu was opened, the returned id is empty and no offers are sent.
        OptionalInt optId = player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, p) -> {
            return new MerchantMenu(containerId, playerInventory, this);
        }, displayName));
        if (optId.isPresent()) {
            MerchantOffers merchantOffers = this.m_6616_();
            // With an empty offer list the menu still opens but receives no offers. Offers go only
            // to a ServerPlayer, together with the xp, the m_7826_ result (always false here) and
            // m_7862_.
            if (!merchantOffers.isEmpty() && player instanceof ServerPlayer sp) {
                sp.m_7662_(optId.getAsInt(), merchantOffers, level, this.m_7809_(), this.m_7826_(), this.m_7862_());
            }
        }
    }

    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Nullable
    public Player m_7962_() {
        return this.tradingPlayer;
    }

    public MerchantOffers m_6616_() {
        // The civilization id is read only on the first request, so a later change to it does not
        // alter the cached offers. m_6255_ can replace the list outright.
        if (this.offers == null) {
            this.offers = new MerchantOffers();
            DragonfolkTradeRegistry.populateFarmerOffers(this.offers, this.getCivilizationId(), 2);
        }
        return this.offers;
    }

    public void m_6255_(MerchantOffers offers) {
        this.offers = offers;
    }

    public void m_6996_(MerchantOffer offer) {
        // Runs for each completed trade. The offer's own counter is advanced first, then f_21363_
        // is set to the negative of m_8100_, and finally the offer's xp is added to the total.
        offer.m_45374_();
        this.f_21363_ = -this.m_8100_();
        this.farmerXp += offer.m_45379_();
        this.m_5496_(SoundEvents.f_12509_, 1.0F, this.m_6100_());
    }

    /**
     * Ignores the given stack.
     */
    public void m_7713_(ItemStack stack) {
    }

    public int m_7809_() {
        return this.farmerXp;
    }

    public void m_6621_(int xp) {
        this.farmerXp = xp;
    }

    public boolean m_7826_() {
        return false;
    }

    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    public boolean m_183595_() {
        // Returns the level's f_46443_ flag, the same flag that gates the menu code in m_6071_.
        return this.m_9236_().f_46443_;
    }

    public boolean isTrading() {
        return this.tradingPlayer != null;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Equipment is set after the parent's setup, replacing whatever the parent put in the main
        // hand.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        populateFarmerEquipment(level.m_213780_());
        return data;
    }

    /**
     * Picks one of three items. Unlike the citizen, there is no empty case, so the main hand is
     * always replaced.
     */
    public void populateFarmerEquipment(RandomSource random) {
        ItemStack hoe;
        switch (random.m_188503_(3)) {
            case 0 -> hoe = new ItemStack(Items.f_42387_);
            case 1 -> hoe = new ItemStack(Items.f_42434_); 
            default -> hoe = new ItemStack(Items.f_42392_);
        }
        this.m_21008_(InteractionHand.MAIN_HAND, hoe);
    }

    /**
     * Extends MoveToBlockGoal with a horizontal search range given by the caller (16 for the
     * farmer) and a vertical range of 4. It works each reached target once.
     */
    public static class FarmerHarvestFarmlandGoal extends MoveToBlockGoal {
        private final DragonfolkFarmerEntity farmer;
        /**
         * Counted down in m_8036_. While it is positive, the goal neither starts nor continues.
         */
        private int farmCooldown = 0;

        public FarmerHarvestFarmlandGoal(DragonfolkFarmerEntity farmer, double speedModifier, int searchRange) {
            super(farmer, speedModifier, searchRange, 4);
            this.farmer = farmer;
        }

        @Override
        protected boolean m_6465_(LevelReader level, BlockPos pos) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50715_)) {
                return state.m_61143_(ComposterBlock.f_51913_) < 8;
            }
            if (state.m_60734_() instanceof FarmBlock) {
                BlockPos above = pos.m_7494_();
                BlockState aboveState = level.m_8055_(above);
                if (aboveState.m_60795_()) {
                    return true; // Empty farmland to plant
                }
                if (aboveState.m_60734_() instanceof CropBlock crop) {
                    return crop.m_52307_(aboveState); // Mature crops to harvest
                }
            }
            return false;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // Looks at the centre of the target's top face (x+0.5, y+1.0, z+0.5), which is the
            // space where the crop sits above farmland.
            this.farmer.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5, this.f_25602_.m_123342_() + 1.0, this.f_25602_.m_123343_() + 0.5, 10.0F, this.farmer.m_8132_());
            // Work happens only once m_25625_ reports true. The block state is read again because
            // the block may have changed since the search chose it.
            if (this.m_25625_()) {
                Level level = this.farmer.m_9236_();
                BlockPos targetPos = this.f_25602_;
                BlockState state = level.m_8055_(targetPos);

                if (state.m_60713_(Blocks.f_50715_)) {
                    int compLevel = state.m_61143_(ComposterBlock.f_51913_);
                    // At level 7 this raises the value to 8. At 8 nothing is added, but the
                    // cooldown is still set, so a full composter also ends the visit.
                    if (compLevel < 8) {
                        level.m_7731_(targetPos, state.m_61124_(ComposterBlock.f_51913_, compLevel + 1), 3);
                        level.m_5594_(null, targetPos, SoundEvents.f_11764_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        this.farmer.m_6674_(InteractionHand.MAIN_HAND);
                    }
                    this.farmCooldown = 40;
                    return;
                }

                if (state.m_60734_() instanceof FarmBlock) {
                    BlockPos abovePos = targetPos.m_7494_();
                    BlockState aboveState = level.m_8055_(abovePos);

                    if (aboveState.m_60734_() instanceof CropBlock crop && crop.m_52307_(aboveState)) {
                        // The mature crop is removed through m_46953_ with the farmer passed in.
                        // The same crop type is then placed back at age 0, so the plot is not left
                        // bare.
                        level.m_46953_(abovePos, true, this.farmer);
                        BlockState replanted = crop.m_52289_(0);
                        level.m_7731_(abovePos, replanted, 3);
                        level.m_5594_(null, abovePos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        this.farmer.m_6674_(InteractionHand.MAIN_HAND);
                    } else if (aboveState.m_60795_()) {
                        Block cropBlock;
                        // Each of the four crops has a one-in-four chance and is placed in its
                        // default state.
                        switch (farmer.m_217043_().m_188503_(4)) {
                            case 0 -> cropBlock = Blocks.f_50092_; // wheat
                            case 1 -> cropBlock = Blocks.f_50249_; // carrots
                            case 2 -> cropBlock = Blocks.f_50250_; // potatoes
                            default -> cropBlock = Blocks.f_50444_; // beetroots
                        }
                        level.m_7731_(abovePos, cropBlock.m_49966_(), 3);
                        level.m_5594_(null, abovePos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        this.farmer.m_6674_(InteractionHand.MAIN_HAND);
                    }
                    // Set even when neither branch acted, for example when the crop above is still
                    // immature, so the goal does not stay waiting on that target.
                    this.farmCooldown = 40;
                }
            }
        }

        @Override
        public boolean m_8045_() {
            // Working a block sets the cooldown, which ends the visit: each target is worked once.
            return this.farmCooldown <= 0 && super.m_8045_();
        }

        /**
         * Each call while the cooldown is positive uses up one step and refuses to start. Starting
         * from 40, calls 1 to 40 bring it to 0, and the 41st call reaches the parent's check.
         */
        @Override
        public boolean m_8036_() {
            if (this.farmCooldown > 0) {
                this.farmCooldown--;
                return false;
            }
            return super.m_8036_();
        }
    }
}
