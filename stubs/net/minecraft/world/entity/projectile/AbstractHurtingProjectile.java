// Stand-in for Minecraft's AbstractHurtingProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A powered projectile: no gravity, its power (0.1 along the aim) is added to its motion every tick. */
public abstract class AbstractHurtingProjectile extends Projectile {
    private double xPower;
    private double yPower;
    private double zPower;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                        double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        setOwner(shooter);
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > 0.0D) {
            xPower = dx / length * 0.1D;
            yPower = dy / length * 0.1D;
            zPower = dz / length * 0.1D;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Drag stays 0.95 in water, where Minecraft's powered projectiles use 0.8.
        fly(0.95D, 0.0D);
    }

    @Override
    protected Vec3 nextMotion(Vec3 motion) {
        return new Vec3(motion.f_82479_ + xPower, motion.f_82480_ + yPower, motion.f_82481_ + zPower);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("PowerX", xPower);
        tag.m_128347_("PowerY", yPower);
        tag.m_128347_("PowerZ", zPower);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        xPower = tag.m_128459_("PowerX");
        yPower = tag.m_128459_("PowerY");
        zPower = tag.m_128459_("PowerZ");
    }
}
