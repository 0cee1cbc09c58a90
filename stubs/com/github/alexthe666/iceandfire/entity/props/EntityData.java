// Stand-in for Ice and Fire's per-entity data: only the parts this mod reaches.
package com.github.alexthe666.iceandfire.entity.props;

public class EntityData {
    public final FrozenData frozenData = new FrozenData();
}
