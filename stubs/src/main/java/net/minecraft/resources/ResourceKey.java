// Stand-in for Minecraft 1.20.1's ResourceKey, which cannot be had here: the id of an entry in a
// registry (a dimension, a biome).
package net.minecraft.resources;

public class ResourceKey<T> {

    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceLocation registry, ResourceLocation location) {
        return new ResourceKey<>(registry, location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
