// Stand-in for Minecraft's Projectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A flying entity with an owner; subclasses move it and report what it hits through m_6532_. */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Stand-in: sets who shot it. */
    public void setOwner(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null && m_9236_() instanceof ServerLevel serverLevel) {
            cachedOwner = serverLevel.m_8791_(ownerUUID);
        }
        return cachedOwner;
    }

    /** Sends it along (x, y, z) at velocity blocks per tick, spread by inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0075D * inaccuracy;
        Vec3 motion = new Vec3(dir.f_82479_ + (f_19796_.m_188500_() * 2.0D - 1.0D) * spread,
                dir.f_82480_ + (f_19796_.m_188500_() * 2.0D - 1.0D) * spread,
                dir.f_82481_ + (f_19796_.m_188500_() * 2.0D - 1.0D) * spread).m_82490_(velocity);
        m_20256_(motion);
        faceMotion(motion);
    }

    /**
     * Stand-in: one tick of flight. Whatever lies along the motion is hit first; unless that
     * stopped it, it moves on by the motion, which then decays by drag and falls by gravity.
     */
    protected void fly(double drag, double gravity) {
        Vec3 motion = m_20184_();
        HitResult hit = findHit(motion);
        if (hit != null) {
            m_6532_(hit);
        }
        if (stopped()) {
            return;
        }
        Vec3 pos = m_20182_().m_82549_(motion);
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        Vec3 next = nextMotion(motion);
        m_20334_(next.f_82479_ * drag, next.f_82480_ * drag - gravity, next.f_82481_ * drag);
        faceMotion(motion);
    }

    /** Whether a hit ended the flight. */
    protected boolean stopped() {
        return m_213877_();
    }

    /** The motion before drag and gravity. */
    protected Vec3 nextMotion(Vec3 motion) {
        return motion;
    }

    protected void faceMotion(Vec3 motion) {
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    /**
     * Stand-in: the first thing on the way from the current position along motion: a living entity
     * other than the owner, else a block; null when the way is clear.
     */
    @Nullable
    protected HitResult findHit(Vec3 motion) {
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(motion);
        BlockHitResult blockHit = m_9236_().m_45547_(
                new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            to = blockHit.m_82450_();
        }
        Entity owner = m_19749_();
        AABB sweep = m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0D);
        Entity hit = null;
        Vec3 hitAt = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, sweep,
                e -> e.m_6084_() && e != owner && !(e instanceof Player p && p.m_5833_()))) {
            Optional<Vec3> at = e.m_20191_().m_82400_(0.3D).m_82371_(from, to);
            if (at.isPresent() && from.m_82557_(at.get()) < best) {
                best = from.m_82557_(at.get());
                hit = e;
                hitAt = at.get();
            }
        }
        if (hit != null) {
            return new EntityHitResult(hit, hitAt);
        }
        return blockHit.m_6662_() == HitResult.Type.MISS ? null : blockHit;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
