// Stand-in for Minecraft's ThrowableProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown thing: flies by its motion with a little drag and gravity, and hits what is on its way. */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        setOwner(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        HitResult hit = findHit(motion);
        if (hit != null) {
            m_6532_(hit);
        }
        if (m_213877_()) {
            return;
        }
        Vec3 pos = m_20182_().m_82549_(motion);
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - 0.03D, motion.f_82481_ * 0.99D);
        faceMotion(motion);
    }
}
