// Stand-in for Minecraft 1.20.1's Holder, which cannot be had here: a registry entry with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public interface Holder<T> {

    Optional<ResourceKey<T>> m_203543_();

    record Reference<T>(ResourceKey<T> key) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.of(key);
        }
    }
}
