// Stand-in for Mojang's Axis: only what this mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis giving rotations about it. */
@FunctionalInterface
public interface Axis {
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
