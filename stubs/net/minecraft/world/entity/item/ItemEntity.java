// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Falls and slides to rest; a player touching it takes what fits; gone after five minutes. */
public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack stack) { this.item = stack; }

    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        // Nearby stacks never merge here, unlike Minecraft's ItemEntity.
        super.m_8119_();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, motion.f_82480_ - 0.04, motion.f_82481_);
        move(m_20184_());
        // Ground friction is always 0.6 here, whereas Minecraft's ItemEntity uses the friction of
        // the block below, such as ice.
        double friction = onGround() ? 0.6 * 0.98 : 0.98;
        Vec3 after = m_20184_();
        m_20334_(after.f_82479_ * friction, after.f_82480_ * 0.98, after.f_82481_ * friction);
        if (!m_9236_().f_46443_ && ++age >= LIFETIME) {
            m_146870_();
        }
    }

    @Override
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || item.m_41619_()) {
            return;
        }
        // Only the inventory changes here, while Minecraft's ItemEntity also plays the pickup
        // animation and counts the stat.
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) {
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128365_("Item", item.save(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        item = ItemStack.of(tag.m_128469_("Item"));
        if (item.m_41619_()) {
            m_146870_();
        }
    }
}
