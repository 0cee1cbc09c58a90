// Stand-in for Minecraft's LookAtPlayerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

/** Now and then looks at its target, or else at the nearest entity of the given kind, for 2 to 4 seconds. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) {
            return false;
        }
        lookAt = mob.m_5448_();
        if (lookAt == null) {
            double best = (double) lookDistance * lookDistance;
            // For kinds other than players the game's search box reaches only 3 blocks up and
            // down; this stub searches a full cube of lookDistance.
            for (LivingEntity e : mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82400_(lookDistance),
                    e -> e != mob && e.m_6084_() && !(e instanceof Player p && p.m_5833_()))) {
                double d = mob.m_20280_(e);
                if (d <= best) {
                    best = d;
                    lookAt = e;
                }
            }
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt.m_6084_() && mob.m_20280_(lookAt) <= (double) lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = 40 + mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(lookAt, 10.0F, mob.m_8132_());
        --lookTime;
    }
}
