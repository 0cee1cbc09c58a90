// Stand-in for Ice and Fire's EnumParticles: only what this mod calls.
package com.github.alexthe666.iceandfire.enums;

/** Ice and Fire's particle kinds. */
public enum EnumParticles {
    DragonFire, DragonIce
}
