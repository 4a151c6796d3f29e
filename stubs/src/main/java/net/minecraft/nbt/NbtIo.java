// Stand-in for Minecraft 1.20.1's NbtIo, which cannot be had here: writes a compound tag to a file
// in the tag format and reads it back.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NbtIo {

    public static CompoundTag read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            // Unlike Minecraft's NbtIo, this reads no root name after the type byte, throws on a
            // missing file instead of returning null, and a non-compound root fails as a
            // ClassCastException.
            return (CompoundTag) readPayload(in.readByte(), in);
        }
    }

    public static void write(CompoundTag tag, File file) throws IOException {
        // This creates missing parent folders and writes no root name, unlike the real write.
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeByte(tag.getId());
            tag.write(out);
        }
    }

    private static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 3: return IntTag.m_128679_(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 6: return DoubleTag.valueOf(in.readDouble());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                ListTag list = new ListTag();
                byte elementType = in.readByte();
                for (int n = in.readInt(); n > 0; n--) list.add(readPayload(elementType, in));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    compound.m_128365_(in.readUTF(), readPayload(t, in));
                }
                return compound;
            }
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
