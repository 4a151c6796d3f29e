// Stand-in for Minecraft 1.20.1's ListTag, which cannot be had here: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {

    private final List<Tag> tags = new ArrayList<>();

    public boolean add(Tag tag) {
        return tags.add(tag);
    }

    public int size() {
        return tags.size();
    }

    /** The type id of the elements; 0 while the list is empty. */
    public byte getElementType() {
        return tags.isEmpty() ? 0 : tags.get(0).getId();
    }

    public String m_128778_(int index) {
        return tags.get(index) instanceof StringTag tag ? tag.getValue() : "";
    }

    public int m_128763_(int index) {
        return tags.get(index) instanceof IntTag tag ? tag.getValue() : 0;
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(getElementType());
        out.writeInt(tags.size());
        for (Tag tag : tags) tag.write(out);
    }
}
