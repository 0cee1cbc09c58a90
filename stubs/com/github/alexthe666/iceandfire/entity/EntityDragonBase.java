// Stand-in for Ice and Fire's EntityDragonBase: a tamable dragon with age (and its stage), hunger,
// command, breath, flying/hovering flags, a home and a flight target. Its own AI, flight physics
// and griefing are not rebuilt.
package com.github.alexthe666.iceandfire.entity;

import com.github.alexthe666.iceandfire.entity.util.HomePosition;
import com.github.alexthe666.iceandfire.entity.util.IafDragonFlightManager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class EntityDragonBase extends TamableAnimal {
    private static final int TICKS_PER_DAY = 24000;
    private static final int DAYS_PER_STAGE = 25;
    /** Render size grows linearly from MIN_SIZE at day 0 to MAX_SIZE at FULL_SIZE_DAYS. */
    private static final float MIN_SIZE = 1.0F;
    private static final float MAX_SIZE = 20.0F;
    private static final int FULL_SIZE_DAYS = 125;

    public HomePosition homePos;
    public boolean hasHomePosition;
    public int burnProgress;
    public boolean usingGroundAttack;
    public IafDragonFlightManager flightManager = new IafDragonFlightManager();

    private int ageInTicks;
    private int hunger;
    private int command;
    private boolean breathingFire;
    private boolean flying;
    private boolean hovering;

    protected EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level) {
        super(type, level);
    }

    static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22284_, 4.0);
    }

    /** The sound of a baby dragon's breath: its element's breath. */
    public abstract SoundEvent getBabyFireSound();

    private int getAgeInDays() {
        return ageInTicks / TICKS_PER_DAY;
    }

    public void setAgeInDays(int days) {
        ageInTicks = days * TICKS_PER_DAY;
    }

    /** 1 to 5: one stage per 25 days of age, stage 5 from day 100 on. */
    public int getDragonStage() {
        return 1 + Math.min(4, getAgeInDays() / DAYS_PER_STAGE);
    }

    public float getRenderSize() {
        float grown = Math.min(1.0F, ageInTicks / (float) (FULL_SIZE_DAYS * TICKS_PER_DAY));
        return MIN_SIZE + (MAX_SIZE - MIN_SIZE) * grown;
    }

    public void setHunger(int hunger) {
        this.hunger = Math.max(0, Math.min(100, hunger));
    }

    /** 0 wander, 1 sit, 2 escort. */
    public void setCommand(int command) {
        this.command = command;
    }

    public boolean isBreathingFire() {
        return breathingFire;
    }

    public void setBreathingFire(boolean breathing) {
        this.breathingFire = breathing;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean isHovering() {
        return hovering;
    }

    public void setHovering(boolean hovering) {
        this.hovering = hovering;
    }

    /**
     * Breathes at the point. The breath's effects on the world (fire, particles) and the sync to
     * clients that syncType asks for are not rebuilt: the dragon only takes up breathing.
     */
    public void stimulateFire(double burnX, double burnY, double burnZ, int syncType) {
        setBreathingFire(true);
    }

    /** Eye position moved forward along the look by a part of the dragon's size. */
    public Vec3 getHeadPosition() {
        return m_146892_().m_82549_(m_20154_().m_82490_(getRenderSize() * 0.3F));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            ageInTicks++;
        }
    }

    /** In the air there is no gravity: a flying dragon heads straight for its flight target at its speed. */
    @Override
    protected void travel() {
        if (!flying && !hovering) {
            super.travel();
            return;
        }
        Vec3 motion = new Vec3(0, 0, 0);
        Vec3 target = flightManager.getFlightTarget();
        if (flying && !hovering && target != null) {
            Vec3 toTarget = target.m_82546_(new Vec3(m_20185_(), m_20186_(), m_20189_()));
            double distance = toTarget.m_82553_();
            if (distance > 1.0E-3) {
                motion = toTarget.m_82490_(Math.min(distance, m_21133_(Attributes.f_22279_)) / distance);
                m_146922_((float) Math.toDegrees(Math.atan2(toTarget.f_82481_, toTarget.f_82479_)) - 90.0F);
                f_20883_ = m_146908_();
            }
        }
        m_20256_(motion);
        move(motion);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AgeTicks", ageInTicks);
        tag.m_128405_("Hunger", hunger);
        tag.m_128405_("Command", command);
        tag.m_128379_("Flying", flying);
        tag.m_128379_("Hovering", hovering);
        tag.m_128379_("HasHomePosition", hasHomePosition);
        if (homePos != null) {
            BlockPos home = homePos.getPosition();
            tag.m_128405_("HomeX", home.m_123341_());
            tag.m_128405_("HomeY", home.m_123342_());
            tag.m_128405_("HomeZ", home.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ageInTicks = tag.m_128451_("AgeTicks");
        hunger = tag.m_128451_("Hunger");
        command = tag.m_128451_("Command");
        flying = tag.m_128471_("Flying");
        hovering = tag.m_128471_("Hovering");
        hasHomePosition = tag.m_128471_("HasHomePosition");
        if (tag.m_128441_("HomeX")) {
            homePos = new HomePosition(new BlockPos(tag.m_128451_("HomeX"), tag.m_128451_("HomeY"),
                    tag.m_128451_("HomeZ")), m_9236_());
        }
    }

    /** Dragons come from eggs, not from breeding two adults. */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
