// Stand-in for Minecraft's AgeableMob: only what this mod calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A mob that grows up: a negative age is a baby counting up to 0, a positive one a breeding wait counting down. */
public abstract class AgeableMob extends PathfinderMob {
    /** Age given to a newborn. */
    public static final int BABY_AGE = -24000;
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    public int m_146764_() { return age; }

    public void m_146762_(int age) { this.age = age; }

    public boolean m_6162_() { return age < 0; }

    public void m_6863_(boolean baby) { m_146762_(baby ? BABY_AGE : 0); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            if (age < 0) {
                age++;
            } else if (age > 0) {
                age--;
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
    }
}
