// Stand-in for Minecraft 1.20.1's ResourceLocation, which cannot be had here: a "namespace:path"
// id, the namespace "minecraft" when none is given.
package net.minecraft.resources;

import java.util.regex.Pattern;

/**
 * This class has no equals or hashCode, unlike Minecraft's, so two equal ids are different map
 * keys here.
 */
public class ResourceLocation {

    private static final Pattern VALID = Pattern.compile("([a-z0-9_.-]+:)?[a-z0-9/._-]+");

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!VALID.matcher(namespace + ":" + path).matches()) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public static ResourceLocation m_135820_(String location) {
        return VALID.matcher(location).matches() ? new ResourceLocation(location) : null;
    }

    public String m_135815_() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
