/*
 * Defines a grazing Animal whose goals let it fight back once hurt, flee only under set
 * conditions, breed, follow parents and be tempted by two mod items. The same two items are the
 * tempt ingredient and the only stacks m_6898_ accepts. Offspring come from the mod's CINDERHORN
 * entity type. Each m_8107_ call can emit a client-side particle and counts grazeAnimationTick
 * down. The static spawn check passes only when the block state at pos.m_7495_() approves the type
 * through m_60643_.
 */
package com.drarelio.draconicreign.entity.animal;

import com.drarelio.draconicreign.registry.ModEntityTypes;
import com.drarelio.draconicreign.registry.ModItems;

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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class CinderhornEntity extends Animal {
    /**
     * Counts down by one per m_8107_ call and stops at zero; other code reads it through
     * getGrazeAnimationTick.
     */
    private int grazeAnimationTick;

    public CinderhornEntity(EntityType<? extends CinderhornEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from Animal.m_21552_() and sets five attribute values; callers receive the builder,
     * not a finished supplier.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 38.0)
                .m_22268_(Attributes.f_22279_, 0.24)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22284_, 4.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Only flees when it has been hurt and is low on health
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.35) {
            @Override
            public boolean m_8036_() {
                // All three checks must pass. The && order means super.m_8036_() is asked only
                // once m_21188_() is non-null and m_21223_() is under 12.0F; at 20.0F the goal
                // never starts, whatever super would say.
                return CinderhornEntity.this.m_21188_() != null
                        && CinderhornEntity.this.m_21223_() < 12.0F
                        && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25, false));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
        // The tempt ingredient lists the same two items m_6898_ accepts, so a change to the diet
        // must be made in both places.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.15, Ingredient.m_43929_(ModItems.FLAMELEAF.get(), ModItems.FLAMELEAF_SEEDS.get()), false));
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // This HurtByTargetGoal is the only entry added to f_21346_; no creature type is named as
        // a target here, unlike the Glacierfang.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // True only for FLAMELEAF or FLAMELEAF_SEEDS; any other stack returns false.
        return stack.m_150930_(ModItems.FLAMELEAF.get()) || stack.m_150930_(ModItems.FLAMELEAF_SEEDS.get());
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Always builds a new CINDERHORN from the registry and ignores otherParent; the @Nullable
        // return passes on whatever m_20615_ gives.
        return ModEntityTypes.CINDERHORN.get().m_20615_(level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Needs both m_5776_() true and m_188503_(12) returning 0; the particle starts 1.2 above
        // m_20186_() with only an upward speed of 0.02.
        if (this.m_9236_().m_5776_() && this.f_19796_.m_188503_(12) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20208_(0.5), this.m_20186_() + 1.2, this.m_20262_(0.5), 0.0, 0.02, 0.0);
        }
        // The guard keeps the counter from going below zero.
        if (this.grazeAnimationTick > 0) {
            this.grazeAnimationTick--;
        }
    }

    public int getGrazeAnimationTick() {
        return grazeAnimationTick;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11830_;
    }

    /**
     * damageSource is ignored, so every kind of damage gives the same sound.
     */
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11832_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11831_;
    }

    /**
     * Only the block state at pos.m_7495_() decides; spawnType and random are unused.
     */
    public static boolean checkCinderhornSpawnRules(EntityType<CinderhornEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type);
    }
}
