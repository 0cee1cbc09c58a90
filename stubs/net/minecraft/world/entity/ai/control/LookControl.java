// Stand-in for Minecraft's LookControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns a mob's head toward a wanted point, at most so many degrees per tick. */
public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private float yMaxRotSpeed, xMaxRotAngle;
    private boolean looking;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.looking = true;
    }

    /** Looks at the entity's eyes. */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    /** One tick: head yaw and pitch move toward the wanted point; the head stays within its reach of the body. */
    public void m_8128_() {
        if (!looking) {
            return;
        }
        looking = false;
        double dx = wantedX - mob.m_20185_();
        double dy = wantedY - mob.m_20188_();
        double dz = wantedZ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            mob.f_20885_ = rotateTowards(mob.f_20885_, yaw, yMaxRotSpeed);
        }
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        mob.m_146926_(rotateTowards(mob.m_146909_(), pitch, xMaxRotAngle));
        float fromBody = wrap(mob.f_20885_ - mob.f_20883_);
        float reach = mob.getMaxHeadYRot();
        if (Math.abs(fromBody) > reach) {
            mob.f_20885_ = mob.f_20883_ + Math.copySign(reach, fromBody);
        }
    }

    private static float rotateTowards(float from, float to, float maxStep) {
        float diff = wrap(to - from);
        return from + Math.max(-maxStep, Math.min(maxStep, diff));
    }

    private static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
