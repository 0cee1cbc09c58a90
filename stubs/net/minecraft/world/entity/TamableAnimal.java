// Stand-in for Minecraft's TamableAnimal: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** An animal that can be tamed: its owner's UUID, and whether it is told to sit and is sitting. */
public abstract class TamableAnimal extends Animal {
    private boolean tame;
    @Nullable
    private UUID ownerUUID;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() { return tame; }

    public void m_7105_(boolean tame) { this.tame = tame; }

    @Nullable
    public UUID m_21805_() { return ownerUUID; }

    public void m_21816_(@Nullable UUID owner) { this.ownerUUID = owner; }

    /** The owning player, if in this level. */
    @Nullable
    public LivingEntity m_269323_() {
        return ownerUUID == null ? null : m_9236_().m_46003_(ownerUUID);
    }

    public boolean m_21827_() { return orderedToSit; }

    public void m_21839_(boolean sit) { this.orderedToSit = sit; }

    public boolean m_21825_() { return inSittingPose; }

    public void m_21837_(boolean sitting) { this.inSittingPose = sitting; }

    /** A tame animal sides with its owner and with whatever its owner sides with. */
    @Override
    public boolean m_7307_(Entity other) {
        if (tame) {
            LivingEntity owner = m_269323_();
            if (other == owner) {
                return true;
            }
            if (owner != null) {
                return owner.m_7307_(other);
            }
        }
        return super.m_7307_(other);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
        tag.m_128379_("Tame", tame);
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        tame = tag.m_128471_("Tame");
        orderedToSit = tag.m_128471_("Sitting");
        inSittingPose = orderedToSit;
    }
}
