// Stand-in for Minecraft's CompoundTag: a map of named NBT values.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void put(String key, Tag value) {
        tags.put(key, value);
    }

    /**
     * Values from the typed put methods are stored as plain Java objects, so this gives null for
     * them, unlike Minecraft, where every entry is a Tag.
     */
    public Tag get(String key) {
        return tags.get(key) instanceof Tag t ? t : null;
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128350_(String key, float value) {
        tags.put(key, value);
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        tags.put(key, value);
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Number n && n.byteValue() != 0;
    }

    public float m_128457_(String key) {
        return tags.get(key) instanceof Number n ? n.floatValue() : 0;
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) tags.get(key);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
