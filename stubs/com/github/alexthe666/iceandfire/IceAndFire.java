// Stand-in for Ice and Fire's mod class: the mod the host loads before its addons, and its proxy.
package com.github.alexthe666.iceandfire;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.enums.EnumParticles;

import net.minecraftforge.fml.common.Mod;

@Mod("iceandfire")
public class IceAndFire {
    public static final Proxy PROXY = new Proxy();

    /** Side-dependent effects. */
    public static class Proxy {
        /** A dragon's breath particle at a point with a velocity: nobody sees particles here. */
        public void spawnDragonParticle(EnumParticles particle, double x, double y, double z,
                                        double motionX, double motionY, double motionZ, EntityDragonBase dragon) {
        }
    }
}
