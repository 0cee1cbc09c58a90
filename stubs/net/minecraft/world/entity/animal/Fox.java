// Stand-in for Minecraft's Fox: only what this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A fox with its variant (red unless set), saved as "Type". */
public class Fox extends Animal {
    public enum Type {
        RED, SNOW
    }

    private Type variant = Type.RED;

    public Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }

    public void m_28464_(Type type) {
        variant = type;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        Fox child = (Fox) m_6095_().m_20615_(level);
        if (child != null) {
            // The child takes this fox's variant and ignores otherParent, unlike Minecraft's Fox,
            // which picks either parent's at random.
            child.m_28464_(variant);
        }
        return child;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Type", variant.name());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Type")) {
            variant = Type.valueOf(tag.m_128461_("Type"));
        }
    }
}
