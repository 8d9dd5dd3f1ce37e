// Stand-in for Minecraft's DataTracker (class_2945): an entity's tracked values and which changed since last sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Entry<?>[] entries;
    private boolean dirty;

    private class_2945(Entry<?>[] entries) {
        this.entries = entries;
    }

    /** Ids go on from the highest id of the class or its nearest superclass with tracked data. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            if (LAST_IDS.containsKey(c)) {
                id = LAST_IDS.get(c) + 1;
                break;
            }
        }
        // Nothing bounds the id in this stub; the game throws once an id passes 254.
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) entries[data.comp_2327()].value;
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        @SuppressWarnings("unchecked")
        Entry<T> entry = (Entry<T>) entries[data.comp_2327()];
        // No entity callback runs on a change here; the game's tracker calls the entity's
        // onTrackedDataSet.
        if (!Objects.equals(value, entry.value)) {
            entry.value = value;
            entry.dirty = true;
            dirty = true;
        }
    }

    /** Copies of the entries changed since the last call, or null when none changed. */
    public List<class_7834<?>> method_12781() {
        if (!dirty) {
            return null;
        }
        List<class_7834<?>> out = new ArrayList<>();
        for (Entry<?> entry : entries) {
            if (entry.dirty) {
                entry.dirty = false;
                out.add(entry.serialize());
            }
        }
        dirty = false;
        return out;
    }

    /** Copies of every entry that differs from its default, as sent when an entity is spawned. */
    public List<class_7834<?>> method_46357() {
        List<class_7834<?>> out = new ArrayList<>();
        for (Entry<?> entry : entries) {
            if (!Objects.equals(entry.value, entry.initial)) {
                out.add(entry.serialize());
            }
        }
        // This gives an empty list when nothing differs; the game's getChangedEntries gives null
        // then.
        return out;
    }

    @SuppressWarnings("unchecked")
    public void method_12779(List<class_7834<?>> updates) {
        // Only the values change here; the game also checks that each update's handler matches and
        // notifies the entity for each value and for the batch.
        for (class_7834<?> update : updates) {
            ((Entry<Object>) entries[update.comp_1115()]).value = update.comp_1117();
        }
    }

    private static final class Entry<T> {
        final class_2940<T> data;
        final T initial;
        T value;
        boolean dirty;

        Entry(class_2940<T> data, T value) {
            this.data = data;
            this.initial = value;
            this.value = value;
        }

        class_7834<T> serialize() {
            return new class_7834<>(data.comp_2327(), data.comp_2328(), data.comp_2328().method_12714(value));
        }
    }

    public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {
    }

    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, Entry<?>> entries = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            entries.put(data.comp_2327(), new Entry<>(data, value));
            return this;
        }

        public class_2945 method_56911() {
            Entry<?>[] array = new Entry<?>[entries.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = entries.get(i);
                if (array[i] == null) {
                    throw new IllegalStateException("Entity " + entity.getClass().getSimpleName() + " has not defined synched data value " + i);
                }
            }
            return new class_2945(array);
        }
    }
}
