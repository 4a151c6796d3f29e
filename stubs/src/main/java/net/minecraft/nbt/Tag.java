// Stand-in for Minecraft 1.20.1's NBT Tag, which cannot be had here: a value of the game's binary
// save format, written with its type id.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {

    byte getId();

    void write(DataOutput out) throws IOException;
}
