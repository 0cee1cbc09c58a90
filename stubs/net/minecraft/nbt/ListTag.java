// Stand-in for Minecraft's ListTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have one type, fixed by the first element. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();
    private byte type;

    /** The type of the elements (0 while the list is empty and untyped). */
    byte elementType() { return items.isEmpty() ? 0 : type; }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < items.size() && items.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag get(int i) { return items.get(i); }

    @Override
    public int size() { return items.size(); }

    @Override
    public void add(int i, Tag tag) {
        check(tag);
        items.add(i, tag);
        type = tag.m_7060_();
    }

    @Override
    public Tag set(int i, Tag tag) {
        check(tag);
        return items.set(i, tag);
    }

    @Override
    public Tag remove(int i) { return items.remove(i); }

    private void check(Tag tag) {
        if (tag.m_7060_() == 0 || (!items.isEmpty() && tag.m_7060_() != type)) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
        }
    }

    @Override
    public byte m_7060_() { return 9; }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : items) {
            copy.add(t.m_6426_());
        }
        return copy;
    }
}
