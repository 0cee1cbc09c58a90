/*
 * Defines a predatory Animal that fights back when hurt, goes after Sheep and Rabbits, and leaps
 * before its melee attack. A bite that lands calls m_146917_(120) on a living target. Breeding and
 * tempting use two vanilla items plus the mod's CINDERHORN_MEAT, and offspring come from the
 * GLACIERFANG type. Each m_8107_ call counts pounceCooldown down and may emit a client particle.
 * The spawn rule is the same block check the Cinderhorn uses.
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class GlacierfangEntity extends Animal {
    /**
     * Counts down by one per m_8107_ call and stops at zero.
     */
    private int pounceCooldown = 0;

    public GlacierfangEntity(EntityType<? extends GlacierfangEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 36.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22278_, 0.3)
                .m_22268_(Attributes.f_22284_, 3.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // LeapAtTargetGoal is given a lower number than MeleeAttackGoal, so the leap comes first
        // in the list.
        this.f_21345_.m_25352_(1, new LeapAtTargetGoal(this, 0.45F));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.35, true));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
        // The tempt ingredient has to match m_6898_ item for item; it includes CINDERHORN_MEAT,
        // which links this animal's diet to another mod item.
        this.f_21345_.m_25352_(4, new TemptGoal(this, 1.15, Ingredient.m_43929_(Items.f_42658_, Items.f_42579_, ModItems.CINDERHORN_MEAT.get()), false));
        this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Target entries run from retaliation at 1 to Sheep at 2 and Rabbit at 3.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Sheep.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Rabbit.class, true));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Any one of the three items is enough; the checks short-circuit left to right.
        return stack.m_150930_(Items.f_42658_)
                || stack.m_150930_(Items.f_42579_)
                || stack.m_150930_(ModItems.CINDERHORN_MEAT.get());
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Offspring are always a fresh GLACIERFANG, whatever otherParent is.
        return ModEntityTypes.GLACIERFANG.get().m_20615_(level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.pounceCooldown > 0) {
            this.pounceCooldown--;
        }
        // Runs on a client level when m_188503_(16) returns 0; the particle starts 0.8 above
        // m_20186_() and drifts down at -0.01.
        if (this.m_9236_().m_5776_() && this.f_19796_.m_188503_(16) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_175821_, this.m_20208_(0.4), this.m_20186_() + 0.8, this.m_20262_(0.4), 0.0, -0.01, 0.0);
        }
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // The inherited attack runs first and alone decides success; the returned value is passed
        // back unchanged.
        boolean hurt = super.m_7327_(entity);
        // A successful bite freezes living targets
        if (hurt && entity instanceof LivingEntity livingEntity) {
            livingEntity.m_146917_(120);
        }
        return hurt;
    }

    @Override
    public boolean m_142079_() {
        // Always false, with no state check.
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12280_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12283_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12282_;
    }

    /**
     * Only the block at pos.m_7495_() is checked; spawnType and random are unused.
     */
    public static boolean checkGlacierfangSpawnRules(EntityType<GlacierfangEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type);
    }
}
