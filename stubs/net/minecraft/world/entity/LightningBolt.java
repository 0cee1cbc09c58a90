// Stand-in for Minecraft's LightningBolt: only what this mod calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A strike that lasts a few ticks: unless it is only for show, every entity within 3 blocks
 * (and 6 above) is struck once (Entity.m_8038_).
 */
public class LightningBolt extends Entity {
    private int life = 2;
    private int flashes;
    private boolean visualOnly;
    private final Set<Entity> struck = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.flashes = f_19796_.m_188503_(3) + 1;
    }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    public boolean isVisualOnly() { return visualOnly; }

    /**
     * The game's bolt also plays thunder, sets fire and posts Forge's lightning-strike event; this
     * stub only counts down flashes and strikes entities.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        life--;
        if (life < 0) {
            if (flashes == 0) {
                m_146870_();
                return;
            }
            if (life < -f_19796_.m_188503_(10)) {
                flashes--;
                life = 1;
            }
        }
        if (life >= 0 && !visualOnly && m_9236_() instanceof ServerLevel level) {
            double x = m_20185_(), y = m_20186_(), z = m_20189_();
            AABB box = new AABB(x - 3.0, y - 3.0, z - 3.0, x + 3.0, y + 9.0, z + 3.0);
            for (Entity e : level.m_6443_(Entity.class, box, e -> e != this && e.m_6084_())) {
                if (struck.add(e)) {
                    e.m_8038_(level, this);
                }
            }
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
