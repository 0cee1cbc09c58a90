// Stand-in for Ice and Fire's dragon flight manager: holds the point a flying dragon heads for.
package com.github.alexthe666.iceandfire.entity.util;

import net.minecraft.world.phys.Vec3;

public class IafDragonFlightManager {
    private Vec3 flightTarget;

    public void setFlightTarget(Vec3 target) {
        this.flightTarget = target;
    }

    public Vec3 getFlightTarget() {
        return flightTarget;
    }
}
