// Stand-in for Ice and Fire's FrozenData: how long an entity stays frozen; a frozen entity does not move.
package com.github.alexthe666.iceandfire.entity.props;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class FrozenData {
    public int frozenTicks;
    public boolean isFrozen;

    public void setFrozen(LivingEntity target, int duration) {
        frozenTicks = Math.max(0, duration);
        isFrozen = frozenTicks > 0;
        if (isFrozen) {
            target.m_20256_(new Vec3(0, 0, 0));
        }
    }

    /** Counts down once per living tick, holding the entity still until it thaws. */
    void tickFrozen(LivingEntity entity) {
        if (!isFrozen) {
            return;
        }
        entity.m_20256_(new Vec3(0, 0, 0));
        if (--frozenTicks <= 0) {
            frozenTicks = 0;
            isFrozen = false;
        }
    }
}
