// Stand-in for Minecraft's Mob: only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * A living entity with a mind: goal and target selectors (goals registered on the server),
 * navigation, a look control, a target, persistence and despawning, melee hits.
 */
public abstract class Mob extends LivingEntity {
    /** Chance that a piece of equipment drops on death. */
    private static final float EQUIPMENT_DROP_CHANCE = 0.085F;

    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    /** Experience given on death. */
    protected int f_21364_;
    /** Counts up to the next ambient sound; set negative to wait longer. */
    protected int f_21363_;
    protected final PathNavigation navigation;
    protected final LookControl lookControl;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.navigation = new PathNavigation(this, level);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    /** Living attributes plus follow range. */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    // ---- target ----

    @Nullable
    public LivingEntity m_5448_() { return target; }

    /** Forge's change-target event may cancel the change or swap the new target. */
    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        MinecraftForge.EVENT_BUS.post(event);
        if (!event.isCanceled()) {
            this.target = event.getNewTarget();
        }
    }

    public boolean m_5912_() { return aggressive; }

    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    // ---- controls ----

    public PathNavigation m_21573_() { return navigation; }

    public LookControl m_21563_() { return lookControl; }

    /** How far up or down the head turns, in degrees. */
    public int m_8132_() { return 40; }

    /** How far the head turns from the body, in degrees. */
    public int getMaxHeadYRot() { return 75; }

    @Override
    protected void serverAiStep() {
        noActionTime++;
        m_6043_();
        if (m_213877_()) {
            return;
        }
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        navigation.m_7638_();
        lookControl.m_8128_();
        if (f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            SoundEvent sound = m_7515_();
            if (sound != null) {
                m_5496_(sound, 1.0F, m_6100_());
            }
        }
    }

    // ---- persistence and despawning ----

    public void m_21530_() { persistenceRequired = true; }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    /**
     * A mob that is not kept goes when no player is within 128 blocks, or now and then after
     * idling when none is within 32; only if m_6785_ allows it.
     */
    public void m_6043_() {
        if (persistenceRequired || m_20159_() || m_20160_()) {
            noActionTime = 0;
            return;
        }
        Player nearest = m_9236_().m_45930_(this, -1.0);
        if (nearest == null) {
            return;
        }
        double distSq = nearest.m_20280_(this);
        if (distSq > 128.0 * 128.0 && m_6785_(distSq)) {
            m_146870_();
        } else if (distSq > 32.0 * 32.0 && noActionTime > 600 && f_19796_.m_188503_(800) == 0 && m_6785_(distSq)) {
            m_146870_();
        } else if (distSq < 32.0 * 32.0) {
            noActionTime = 0;
        }
    }

    /** Whether it may go when far from players: not for the kept categories (creatures, misc). */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !m_6095_().getCategory().isPersistent();
    }

    // ---- spawning ----

    /** Finishes a spawn; a plain mob has nothing to add and hands the group data on. */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        return spawnData;
    }

    // ---- interaction ----

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- combat ----

    /** A melee hit for the attack damage attribute; a burning mob sets the target on fire. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hit && m_6060_()) {
            target.m_20254_(4);
        }
        return hit;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_() && f_19796_.m_188501_() < EQUIPMENT_DROP_CHANCE) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    /** Whether it can shoot with that weapon; a plain mob shoots with none. */
    public boolean m_5886_(ProjectileWeaponItem weapon) { return false; }

    // ---- sounds ----

    public int m_8100_() { return 80; }

    @Nullable
    protected SoundEvent m_7515_() { return null; }

    // ---- save and load ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
