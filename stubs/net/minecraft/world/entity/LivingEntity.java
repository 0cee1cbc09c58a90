// Stand-in for Minecraft's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * An entity with health: attributes from its type's supplier, effects, equipment per slot, and
 * hurt (Forge's attack and hurt events, invulnerability time, immunities, armor, knockback),
 * death (Forge's death event, drops) and a simple walk with gravity.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private float health;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** Body yaw and its value at the start of the tick. */
    public float f_20883_, f_20884_;
    /** Head yaw and its value at the start of the tick. */
    public float f_20885_, f_20886_;
    public int hurtTime;
    public int deathTime;
    /** Ticks since it was last hurt (or a player came near, for mobs). */
    protected int noActionTime;
    protected boolean dead;
    private float lastHurt;
    /**
     * Never cleared here; the game drops it once the attacker dies or 100 ticks have passed.
     */
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    /**
     * Nothing in this stub counts this down, unlike the game, which lowers it each tick, so once
     * set it stays positive.
     */
    private int lastHurtByPlayerTime;
    public boolean swinging;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = m_21233_();
        this.f_20883_ = this.f_20885_ = m_146908_();
    }

    /** What every living entity has: health, knockback resistance, speed and armor. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    @Override
    protected void m_8097_() {
    }

    // ---- attributes and health ----

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** The attribute's value; one the type's supplier lacks is an error, as in the game. */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + m_6095_());
        }
        return instance.m_22135_();
    }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /**
     * The game posts Forge's heal event first, which may cancel or change the amount; this stub
     * skips it.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    /** Armor from the attribute plus the worn armor pieces. */
    public int m_21230_() {
        AttributeInstance armor = attributes.get(Attributes.f_22284_);
        double value = armor == null ? 0.0 : armor.m_22135_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() && m_6844_(slot).m_41720_() instanceof ArmorItem piece && piece.getEquipmentSlot() == slot) {
                value += piece.getDefense();
            }
        }
        return (int) Math.floor(value);
    }

    /** Armor toughness of the worn pieces. */
    public float getArmorToughness() {
        float value = 0.0F;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() && m_6844_(slot).m_41720_() instanceof ArmorItem piece && piece.getEquipmentSlot() == slot) {
                value += piece.getToughness();
            }
        }
        return value;
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance instance) {
        // Unlike the game, there is no check whether this entity can take the effect, and no Forge
        // effect event is posted.
        MobEffect effect = instance.getEffect();
        MobEffectInstance current = activeEffects.get(effect);
        if (current == null) {
            activeEffects.put(effect, instance);
            effect.addAttributeModifiers(this, instance.getAmplifier());
            return true;
        }
        if (current.update(instance)) {
            effect.addAttributeModifiers(this, current.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean hasEffect(MobEffect effect) { return activeEffects.containsKey(effect); }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.removeAttributeModifiers(this);
        }
        return removed != null;
    }

    public Collection<MobEffectInstance> getActiveEffects() { return new ArrayList<>(activeEffects.values()); }

    protected void tickEffects() {
        for (MobEffectInstance instance : getActiveEffects()) {
            if (!instance.tick(this)) {
                removeEffect(instance.getEffect());
            }
        }
    }

    // ---- equipment ----

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /** Tells watchers an item in that hand broke (particles and sound there only). */
    public void m_21190_(InteractionHand hand) {
    }

    public void m_6674_(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    // ---- rotation ----

    @Override
    public float m_6080_() { return f_20885_; }

    @Override
    public void m_5616_(float yHeadRot) { this.f_20885_ = yHeadRot; }

    @Override
    public void m_5618_(float yBodyRot) { this.f_20883_ = yBodyRot; }

    // ---- riding ----

    /** Getting off puts the entity where its vehicle says. */
    @Override
    public void m_8127_() {
        Entity old = m_20202_();
        super.m_8127_();
        if (old != null && m_20202_() == null) {
            Vec3 pos = old.m_7688_(this);
            m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        }
    }

    @Override
    public boolean m_6094_() { return m_6084_() && !m_20159_(); }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        LivingEvent.LivingTickEvent event = new LivingEvent.LivingTickEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return;
        }
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_8119_();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        swinging = false;
        if (!m_9236_().f_46443_) {
            tickEffects();
            if (isFullyFrozen() && m_142079_() && f_19797_ % 40 == 0) {
                m_6469_(m_269291_().m_269109_(), 1.0F);
            }
        }
        m_8107_();
        if (m_21224_()) {
            tickDeath();
        }
    }

    /** The living step: the mob's thinking on the server, then walking and pushing. */
    public void m_8107_() {
        if (!m_9236_().f_46443_ && !m_6107_()) {
            serverAiStep();
        }
        if (!m_20159_()) {
            travel();
        }
        pushEntities();
    }

    protected void serverAiStep() {
    }

    /** Whether it is held from thinking and steering: while dying, unless a subclass says more. */
    protected boolean m_6107_() {
        return m_21224_();
    }

    /** Applies motion with gravity and friction; turns the body along the way it moves. */
    protected void travel() {
        Vec3 motion = m_20184_();
        if (!f_19794_) {
            motion = new Vec3(motion.f_82479_, motion.f_82480_ - 0.08, motion.f_82481_);
            m_20256_(motion);
        }
        move(motion);
        // Friction is fixed here: 0.546 is the game's 0.91 times the common block friction of 0.6,
        // so ice and other slippery blocks change nothing, and water, lava and the speed attribute
        // play no part.
        double friction = onGround ? 0.546 : 0.91;
        Vec3 after = m_20184_();
        m_20334_(after.f_82479_ * friction, after.f_82480_ * 0.98, after.f_82481_ * friction);
        if (Math.abs(motion.f_82479_) > 1.0E-3 || Math.abs(motion.f_82481_) > 1.0E-3) {
            f_20883_ = (float) Math.toDegrees(Math.atan2(motion.f_82481_, motion.f_82479_)) - 90.0F;
        }
    }

    /** Living entities that overlap push each other apart a little. */
    protected void pushEntities() {
        if (m_9236_().f_46443_ || f_19794_) {
            return;
        }
        for (Entity other : m_9236_().m_6443_(Entity.class, m_20191_(), e -> e != this && e.m_6094_())) {
            if (!m_7337_(other) || !other.m_7337_(this)) {
                continue;
            }
            double dx = other.m_20185_() - m_20185_();
            double dz = other.m_20189_() - m_20189_();
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist < 0.01) {
                continue;
            }
            double strength = Math.min(1.0, 1.0 / dist) * 0.05;
            dx = dx / dist * strength;
            dz = dz / dist * strength;
            if (!m_20160_()) {
                m_5997_(-dx, 0.0, -dz);
            }
            if (!other.m_20160_()) {
                other.m_5997_(dx, 0.0, dz);
            }
        }
    }

    @Override
    protected void causeFallDamage(float distance) {
        // The game also subtracts jump boost, applies a fall damage multiplier and posts Forge's
        // fall event; none of that happens here.
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0) {
            m_6469_(m_269291_().fall(), damage);
        }
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    // ---- damage and death ----

    /** Not hurt by fire when fire immune or under fire resistance. */
    public boolean isInvulnerableTo(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268745_) && (m_5825_() || hasEffect(MobEffects.f_19607_));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || m_21224_()) {
            return false;
        }
        LivingAttackEvent attack = new LivingAttackEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(attack);
        if (attack.isCanceled() || isInvulnerableTo(source)) {
            return false;
        }
        boolean fresh;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
            fresh = true;
        }
        noActionTime = 0;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            lastHurtByMob = living;
            lastHurtByMobTimestamp = f_19797_;
            if (living instanceof Player) {
                lastHurtByPlayerTime = 100;
            }
        }
        Entity direct = source.m_7640_();
        if (fresh && direct != null) {
            knockback(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
        }
        // Unlike the game, no totem of undying is tried before death, and no shield could have
        // blocked the hit earlier.
        if (m_21224_()) {
            m_5496_(m_5592_(), 1.0F, m_6100_());
            m_6667_(source);
        } else if (fresh) {
            m_5496_(m_7975_(source), 1.0F, m_6100_());
        }
        return true;
    }

    /** Forge's hurt event may change the amount; then armor and resistance lower it. */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return;
        }
        amount = event.getAmount();
        if (!source.type().bypassesArmor()) {
            float armor = m_21230_();
            float absorbed = Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / (2.0F + getArmorToughness() / 4.0F)));
            amount *= 1.0F - absorbed / 25.0F;
        }
        MobEffectInstance resistance = getEffect(MobEffects.f_19606_);
        if (resistance != null) {
            amount *= Math.max(0.0F, 1.0F - 0.2F * (resistance.getAmplifier() + 1));
        }
        // The game also takes off enchantment protection and absorption hearts, wears down armor
        // and posts Forge's damage event before health drops; this stub does none of these.
        if (amount > 0.0F) {
            m_21153_(health - amount);
        }
    }

    /** Pushed away from (x, z) relative to this entity, less for knockback resistance. */
    public void knockback(double strength, double x, double z) {
        // Forge's knockback event, which the game posts first, is not posted here.
        AttributeInstance resistance = attributes.get(Attributes.f_22278_);
        strength *= 1.0 - (resistance == null ? 0.0 : resistance.m_22135_());
        double len = Math.sqrt(x * x + z * z);
        if (strength <= 0.0 || len < 1.0E-5) {
            return;
        }
        Vec3 motion = m_20184_();
        double px = x / len * strength, pz = z / len * strength;
        m_20334_(motion.f_82479_ / 2.0 - px, onGround ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0 - pz);
        f_19864_ = true;
    }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) {
            return;
        }
        LivingDeathEvent event = new LivingDeathEvent(this, source);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            dropEquipment();
            // The game also drops the loot table and experience and gets looting from Forge; here
            // looting is always 0, and only dropEquipment and m_7472_ run.
            m_7472_(source, 0, lastHurtByPlayerTime > 0);
        }
    }

    protected void dropEquipment() {
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    @Nullable
    public LivingEntity m_21188_() { return lastHurtByMob; }

    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    // ---- sounds ----

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /**
     * Both sounds are null here, where the game falls back to generic hurt and death sounds, so
     * m_6469_ passes null unless a subclass overrides them.
     */
    @Nullable
    protected SoundEvent m_5592_() { return null; }

    /**
     * The game raises the pitch for babies; this stub does not.
     */
    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- save and load ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The game names attributes by registry key and has Mob save gear as HandItems and
        // ArmorItems; this stub keys attributes by description id and writes one Equipment list in
        // the enum's slot order.
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", hurtTime);
        tag.m_128405_("DeathTime", deathTime);
        ListTag attributeList = new ListTag();
        for (AttributeInstance instance : attributes.values()) {
            CompoundTag a = new CompoundTag();
            a.m_128359_("Name", instance.getAttribute().getDescriptionId());
            a.m_128347_("Base", instance.m_22115_());
            ListTag modifiers = new ListTag();
            for (AttributeModifier m : instance.getModifiers()) {
                CompoundTag mt = new CompoundTag();
                mt.m_128362_("UUID", m.getId());
                mt.m_128359_("Name", m.getName());
                mt.m_128347_("Amount", m.getAmount());
                mt.m_128405_("Operation", m.getOperation().ordinal());
                modifiers.add(mt);
            }
            a.m_128365_("Modifiers", modifiers);
            attributeList.add(a);
        }
        tag.m_128365_("Attributes", attributeList);
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) {
            effects.add(instance.save());
        }
        tag.m_128365_("ActiveEffects", effects);
        ListTag items = new ListTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            CompoundTag item = new CompoundTag();
            m_6844_(slot).save(item);
            items.add(item);
        }
        tag.m_128365_("Equipment", items);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ListTag attributeList = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < attributeList.size(); i++) {
            CompoundTag a = attributeList.m_128728_(i);
            for (AttributeInstance instance : attributes.values()) {
                if (instance.getAttribute().getDescriptionId().equals(a.m_128461_("Name"))) {
                    instance.m_22100_(a.m_128459_("Base"));
                    ListTag modifiers = a.m_128437_("Modifiers", 10);
                    for (int j = 0; j < modifiers.size(); j++) {
                        CompoundTag mt = modifiers.m_128728_(j);
                        UUID id = mt.m_128342_("UUID");
                        instance.m_22120_(id);
                        instance.m_22118_(new AttributeModifier(id, mt.m_128461_("Name"), mt.m_128459_("Amount"),
                                AttributeModifier.Operation.values()[mt.m_128451_("Operation")]));
                    }
                }
            }
        }
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.load(effects.m_128728_(i));
            if (instance != null) {
                m_7292_(instance);
            }
        }
        ListTag items = tag.m_128437_("Equipment", 10);
        for (int i = 0; i < items.size() && i < EquipmentSlot.values().length; i++) {
            m_8061_(EquipmentSlot.values()[i], ItemStack.of(items.m_128728_(i)));
        }
        if (tag.m_128441_("Health")) {
            // Set directly, without the clamp to max health that m_21153_ applies, unlike the
            // game.
            health = tag.m_128457_("Health");
        }
        hurtTime = tag.m_128451_("HurtTime");
        deathTime = tag.m_128451_("DeathTime");
    }
}
