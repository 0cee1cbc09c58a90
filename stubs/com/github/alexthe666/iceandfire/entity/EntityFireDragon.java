// Stand-in for Ice and Fire's EntityFireDragon: only what this mod calls.
package com.github.alexthe666.iceandfire.entity;

public class EntityFireDragon extends EntityDragonBase {
}
