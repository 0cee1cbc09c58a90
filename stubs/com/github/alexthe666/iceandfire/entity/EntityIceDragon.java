// Stand-in for Ice and Fire's EntityIceDragon: only what this mod calls.
package com.github.alexthe666.iceandfire.entity;

public class EntityIceDragon extends EntityDragonBase {
}
