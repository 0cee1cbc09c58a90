/*
 * Defines a civilization-bound archer mob that shoots arrows at its targets. It layers its own
 * stat values and a ranged bow goal over the shared dragonfolk base, and gets a fixed
 * bow-and-armor kit at spawn. Each shot is built in m_6504_, which switches to FlameArrowEntity
 * for the emberkin civilization.
 */
package com.drarelio.draconicreign.entity.dragonfolk;

import com.drarelio.draconicreign.entity.FlameArrowEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class DragonfolkScoutEntity extends AbstractDragonfolkEntity implements RangedAttackMob {
    public DragonfolkScoutEntity(EntityType<? extends DragonfolkScoutEntity> type, Level level, String civId) {
        super(type, level, civId);
    }

    /**
     * The last key gets 48.0, a key neither of the other dragonfolk types sets here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return AbstractDragonfolkEntity.createBaseAttributes()
            .m_22268_(Attributes.f_22276_, 32.0D)
            .m_22268_(Attributes.f_22284_, 4.0D)
            .m_22268_(Attributes.f_22281_, 4.0D)
            .m_22268_(Attributes.f_22279_, 0.35D)
            .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(2, new RangedBowAttackGoal(this, 1.0D, 20, 24.0F));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        this.populateDefaultEquipment(level.m_213780_());
        return data;
    }

    public void populateDefaultEquipment(RandomSource random) {
        // The main-hand item is the only item m_5886_ accepts.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // The civilization match ignores case; null or any other id gives a plain Arrow.
        AbstractArrow arrow = "emberkin".equalsIgnoreCase(this.getCivilizationId())
            ? new FlameArrowEntity(this.m_9236_(), this)
            : new Arrow(this.m_9236_(), this);
        double dx = target.m_20185_() - this.m_20185_();
        // Aims at a point one third of the way up the target via m_20227_, measured from the
        // arrow's own height rather than the shooter's.
        double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Lifts the aim by a fifth of the horizontal distance to arc the shot: a target 10 units
        // away adds 2.0 to dy. The last argument is 14 minus four times the m_19028_ value, so 0
        // gives 14 and 3 gives 2.
        arrow.m_6686_(dx, dy + dist * 0.2F, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        // The pitch is 1/(r*0.4+0.8) for the random float r; for example, r = 0.5 gives 1.0.
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(arrow);
    }

    @Override
    public boolean m_5886_(ProjectileWeaponItem item) {
        return item == Items.f_42411_;
    }
}
