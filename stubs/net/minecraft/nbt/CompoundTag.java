// Stand-in for Minecraft's CompoundTag: only what this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named tags. Getters check the stored type as the game does and give a default on a mismatch. */
public class CompoundTag implements Tag {
    private static final int ANY_NUMBER = 99;

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }

    public void m_128379_(String key, boolean value) { tags.put(key, new ValueTag(1, (byte) (value ? 1 : 0))); }

    public void m_128405_(String key, int value) { tags.put(key, new ValueTag(3, value)); }

    public void m_128356_(String key, long value) { tags.put(key, new ValueTag(4, value)); }

    public void m_128350_(String key, float value) { tags.put(key, new ValueTag(5, value)); }

    public void m_128347_(String key, double value) { tags.put(key, new ValueTag(6, value)); }

    /** A UUID is kept as an int array of four: most significant bits first. */
    public void m_128362_(String key, UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        tags.put(key, new ValueTag(11, new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo}));
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    private boolean has(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) {
            return false;
        }
        int id = tag.m_7060_();
        return id == type || (type == ANY_NUMBER && id >= 1 && id <= 6);
    }

    private Number number(String key) {
        return has(key, ANY_NUMBER) ? (Number) ((ValueTag) tags.get(key)).value : 0;
    }

    public int m_128451_(String key) { return number(key).intValue(); }

    public long m_128454_(String key) { return number(key).longValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public double m_128459_(String key) { return number(key).doubleValue(); }

    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    public String m_128461_(String key) { return has(key, 8) ? ((StringTag) tags.get(key)).m_7916_() : ""; }

    public boolean m_128403_(String key) {
        return has(key, 11) && ((int[]) ((ValueTag) tags.get(key)).value).length == 4;
    }

    public UUID m_128342_(String key) {
        if (!m_128403_(key)) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of length 4");
        }
        int[] a = (int[]) ((ValueTag) tags.get(key)).value;
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    /** The stored compound, or a new empty one (not stored) when there is none. */
    public CompoundTag m_128469_(String key) {
        return has(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    /** The stored list if it is empty or holds elements of the type, else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        if (has(key, 9)) {
            ListTag list = (ListTag) tags.get(key);
            if (list.isEmpty() || list.elementType() == type) {
                return list;
            }
        }
        return new ListTag();
    }

    @Override
    public byte m_7060_() { return 10; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys are written bare here, while the game's SNBT form quotes any key with characters
        // outside letters, digits and . _ + -.
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
