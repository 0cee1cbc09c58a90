// Stand-in for Minecraft's SynchedEntityData: only what this mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's synched values by accessor id; nothing is sent, the values are just kept. */
public class SynchedEntityData {
    // Next free id per entity class; a class starts after the ids of its nearest superclass that has some.
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        synchronized (NEXT_ID) {
            Integer id = NEXT_ID.get(owner);
            for (Class<?> c = owner.getSuperclass(); id == null && c != null; c = c.getSuperclass()) {
                id = NEXT_ID.get(c);
            }
            int next = id == null ? 0 : id;
            NEXT_ID.put(owner, next + 1);
            return new EntityDataAccessor<>(next, serializer);
        }
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.id)) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id + " in " + entity.getClass().getSimpleName());
        }
        values.put(key.id, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id)) {
            throw new IllegalArgumentException("Unknown data id " + key.id + " in " + entity.getClass().getSimpleName());
        }
        return (T) values.get(key.id);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.id, value);
    }
}
