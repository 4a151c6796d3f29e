// Stand-in for Minecraft 1.20.1's DimensionDataStorage, which cannot be had here: a level's saved
// data by name, loaded from <world>/data/<name>.dat on first use.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage {

    private final File dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            File file = file(key);
            if (!file.exists()) return create.get();
            try {
                // This reads an uncompressed file and lets a read error escape, whereas
                // Minecraft's storage reads gzip-compressed files and logs a failed load before
                // creating fresh data.
                return load.apply(NbtIo.read(file).getCompound("data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            entry.getValue().save(file(entry.getKey()));
        }
    }

    private File file(String name) {
        return new File(dataFolder, name + ".dat");
    }
}
