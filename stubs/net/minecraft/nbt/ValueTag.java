// Stand-in for Minecraft's numeric and int-array tags: one class keeping the type id with the value.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.Objects;

final class ValueTag implements Tag {
    final byte id;
    final Object value; // a Number of the id's type, or an int[] for id 11

    ValueTag(int id, Object value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte m_7060_() { return id; }

    @Override
    public Tag m_6426_() { return value instanceof int[] a ? new ValueTag(id, a.clone()) : this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueTag t && t.id == id && Objects.deepEquals(t.value, value);
    }

    @Override
    public int hashCode() { return value instanceof int[] a ? Arrays.hashCode(a) : value.hashCode(); }

    @Override
    public String toString() {
        return value instanceof int[] a ? Arrays.toString(a) : value + (id == 1 ? "b" : id == 4 ? "L" : id == 5 ? "f" : "");
    }
}
