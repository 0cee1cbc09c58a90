// Stand-in for Minecraft's SavedData: only what this mod calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data kept in a level's data storage; written out when marked dirty. */
public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() { dirty = true; }

    public boolean isDirty() { return dirty; }

    /** Stand-in: the storage has written it. */
    public void setSaved() { dirty = false; }
}
