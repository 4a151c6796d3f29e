// Stand-in for Minecraft 1.20.1's Biome, which cannot be had here: a biome is known by its key.
package net.minecraft.world.level.biome;

public class Biome {
}
