// Stand-in for Minecraft's SynchedEntityData: an entity's synced values, kept in memory.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    /** Next free id per class; a class continues after the ids its superclasses took. */
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity owner;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Entity owner, Map<Integer, Object> values) {
        this.owner = owner;
        this.values = values;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> type, EntityDataSerializer<T> serializer) {
        Class<?> c = type;
        while (c != null && !NEXT_ID.containsKey(c)) c = c.getSuperclass();
        int id = c == null ? 0 : NEXT_ID.get(c);
        // Ids are not capped here, while the game throws once a class's entity data ids pass its
        // limit.
        NEXT_ID.put(type, id + 1);
        return new EntityDataAccessor<>(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) values.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(values.put(key.id(), value), value)) owner.onSyncedDataUpdated(key);
    }

    public static class Builder {
        private final Entity owner;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity owner) {
            this.owner = owner;
        }

        /**
         * A second value for the same id simply overwrites the first here; the game's builder
         * throws on a duplicate id.
         */
        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            values.put(key.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(owner, values);
        }
    }
}
