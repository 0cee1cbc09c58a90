/*
 * Defines a prey Animal with no attack or target goals: it panics when hurt, keeps away from
 * players, strolls, breeds and is tempted by two vanilla items that m_6898_ also accepts.
 * Offspring come from the VOLTELOPE type. A lightning strike does not run the inherited handling;
 * it heals the animal, sets chargeTimer to 600 and plays a sound. m_8107_ counts chargeTimer down
 * and emits client particles, every call while m_21188_() is non-null.
 */
package com.drarelio.draconicreign.entity.animal;

import com.drarelio.draconicreign.registry.ModEntityTypes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class VoltelopeEntity extends Animal {
    /**
     * Set to 600 by a lightning strike and lowered by one per m_8107_ call, so 600 calls bring it
     * back to zero.
     */
    private int chargeTimer = 0;

    public VoltelopeEntity(EntityType<? extends VoltelopeEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Sets four attribute values; f_22281_, which the other two animals set, is left out here.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 28.0)
                .m_22268_(Attributes.f_22279_, 0.34)
                .m_22268_(Attributes.f_22278_, 0.1)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Unlike the Cinderhorn's version, this PanicGoal has no extra condition.
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.6));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25, Ingredient.m_43929_(Items.f_42677_, Items.f_42405_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.15));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.1));
        // Moves away from players within 12.0F, at speed 1.3 or 1.6.
        this.f_21345_.m_25352_(6, new AvoidEntityGoal<>(this, Player.class, 12.0F, 1.3, 1.6));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42677_) || stack.m_150930_(Items.f_42405_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntityTypes.VOLTELOPE.get().m_20615_(level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.chargeTimer > 0) {
            this.chargeTimer--;
        }
        // The || means particles appear on every client call while m_21188_() is non-null;
        // otherwise m_188503_(8) must return 0.
        if (this.m_9236_().m_5776_() && (this.f_19796_.m_188503_(8) == 0 || this.m_21188_() != null)) {
            // Each sideways speed is (m_188500_() - 0.5) * 0.2, so a draw of 0.75 gives 0.05 and
            // 0.25 gives -0.05; the upward speed is a fixed 0.05.
            this.m_9236_().m_7106_(ParticleTypes.f_175830_, this.m_20208_(0.4), this.m_20186_() + 1.1, this.m_20262_(0.4), (this.f_19796_.m_188500_() - 0.5) * 0.2, 0.05, (this.f_19796_.m_188500_() - 0.5) * 0.2);
        }
    }

    // Lightning heals and charges instead of harming
    @Override
    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        // super.m_8038_ is not called, so none of the inherited lightning handling runs.
        this.m_5634_(15.0F);
        // Every strike resets the timer to 600 rather than adding to it, so two quick strikes
        // still leave 600.
        this.chargeTimer = 600;
        this.m_5496_(SoundEvents.f_12090_, 1.0F, 1.5F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_144163_;
    }

    /**
     * damageSource is ignored, so every kind of damage gives the same sound.
     */
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_144166_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_144164_;
    }

    /**
     * Only the block state at pos.m_7495_() decides; spawnType and random are unused.
     */
    public static boolean checkVoltelopeSpawnRules(EntityType<VoltelopeEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type);
    }
}
