// Stand-in for Minecraft's AbstractArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow: flies with gravity, hurts what it hits by its speed (then is gone), sticks in blocks,
 * and a player touching a stuck arrow shot by a player (or by no one) picks it up as its item (m_7941_).
 */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;
    private boolean inGround;
    private int life;
    /**
     * Defaults to allowed here, while Minecraft's arrows without a player shooter default to no
     * pickup.
     */
    private boolean pickupAllowed = true;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        setOwner(shooter);
        pickupAllowed = shooter instanceof Player;
    }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        // It stays stuck even if the block is removed, whereas Minecraft's arrow starts falling
        // again.
        if (inGround) {
            if (!m_9236_().f_46443_ && ++life >= 1200) {
                m_146870_();
            }
            return;
        }
        // Drag stays 0.99 even in water, where Minecraft's arrows slow by 0.6.
        fly(0.99D, 0.05D);
    }

    @Override
    protected boolean stopped() {
        return super.stopped() || inGround;
    }

    @Override
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_ && inGround && pickupAllowed && player.m_150109_().m_36054_(m_7941_())) {
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        Entity owner = m_19749_();
        // There is no critical bonus or knockback, unlike Minecraft's arrows.
        int damage = (int) Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0.0D));
        boolean burning = m_6060_();
        if (target.m_6469_(m_269291_().arrow(this, owner), damage)) {
            if (burning) {
                target.m_20254_(5);
            }
            if (!m_9236_().f_46443_) {
                m_146870_();
            }
        } else {
            // Bounces off what it could not hurt.
            m_20256_(m_20184_().m_82490_(-0.1D));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 at = result.m_82450_().m_82546_(m_20184_().m_82541_().m_82490_(0.05D));
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20334_(0.0D, 0.0D, 0.0D);
        inGround = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", inGround);
        tag.m_128379_("pickup", pickupAllowed);
        tag.m_128405_("life", life);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inGround = tag.m_128471_("inGround");
        pickupAllowed = tag.m_128471_("pickup");
        life = tag.m_128451_("life");
    }
}
