// Stand-in for Minecraft's ArmorStand: only what this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** An armor stand: holds its equipment and whether it shows arms and a base plate. */
public class ArmorStand extends LivingEntity {
    private boolean showArms;
    private boolean noBasePlate;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    public void m_31675_(boolean showArms) {
        this.showArms = showArms;
    }

    public void m_31678_(boolean noBasePlate) {
        this.noBasePlate = noBasePlate;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("ShowArms", showArms);
        tag.m_128379_("NoBasePlate", noBasePlate);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        showArms = tag.m_128471_("ShowArms");
        noBasePlate = tag.m_128471_("NoBasePlate");
    }
}
