// Stand-in for Minecraft's CompoundTag: a map of named values.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag {
    private final Map<String, Object> values = new TreeMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * A nested tag here replaces the existing one outright; Minecraft merges two nested compound
     * tags key by key.
     */
    public void merge(CompoundTag other) {
        other.values.forEach((key, value) -> values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.merge(this);
        return copy;
    }

    public boolean m_128456_() {
        return values.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
