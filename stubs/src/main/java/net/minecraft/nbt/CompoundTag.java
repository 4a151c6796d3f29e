// Stand-in for Minecraft 1.20.1's CompoundTag, which cannot be had here: named tags; a getter
// gives 0, "" or an empty list where the name is absent or holds another type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.m_128679_(value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, DoubleTag.valueOf(value));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.size() == 0 || list.getElementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * Minecraft's numeric getters accept any numeric tag and convert it; these three accept only
     * their own type, so m_128451_ on a LongTag gives 0.
     */
    public int m_128451_(String key) {
        return tags.get(key) instanceof IntTag tag ? tag.getValue() : 0;
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof LongTag tag ? tag.getValue() : 0L;
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof DoubleTag tag ? tag.getValue() : 0.0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.getValue() : "";
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }
}
