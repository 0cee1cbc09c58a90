// Stand-in for Ice and Fire's EntityLightningDragon: only what this mod calls.
package com.github.alexthe666.iceandfire.entity;

public class EntityLightningDragon extends EntityDragonBase {
}
