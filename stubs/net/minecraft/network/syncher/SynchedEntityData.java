// Stand-in for Minecraft's SynchedEntityData: an entity's synched values, with ids numbered per class hierarchy.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Map<Integer, Object> items = new HashMap<>();

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (LAST_IDS.containsKey(c)) {
                id = LAST_IDS.get(c) + 1;
                break;
            }
        }
        LAST_IDS.put(type, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.putIfAbsent(key.getId(), value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
    }

    /**
     * Only stores the value; Minecraft also marks it dirty and calls the entity's
     * onSyncedDataUpdated when the value changes.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!items.containsKey(key.getId())) throw new IllegalArgumentException("Data value id not found: " + key.getId());
        items.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.getId())) throw new IllegalArgumentException("Data value id not found: " + key.getId());
        return (T) items.get(key.getId());
    }
}
