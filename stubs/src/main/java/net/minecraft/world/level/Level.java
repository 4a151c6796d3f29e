// Stand-in for Minecraft 1.20.1's Level, which cannot be had here: a dimension with its game time,
// the biome at each position (plains unless set) and the sounds played in it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;

import java.util.HashMap;
import java.util.Map;

public abstract class Level {

    public static final ResourceKey<Level> f_46428_ =
            ResourceKey.create(new ResourceLocation("dimension"), new ResourceLocation("overworld"));

    private static final Holder<Biome> PLAINS = biome(new ResourceLocation("plains"));

    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // Every position not set through setBiome gives plains, whereas Minecraft reads the biome
        // from the world's chunks.
        return biomes.getOrDefault(pos, PLAINS);
    }

    public void setBiome(BlockPos pos, ResourceLocation id) {
        biomes.put(pos, biome(id));
    }

    private static Holder<Biome> biome(ResourceLocation id) {
        return new Holder.Reference<>(ResourceKey.create(new ResourceLocation("worldgen/biome"), id));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // This only prints the sound, whereas Minecraft's server level sends it to nearby players.
        System.out.println("[sound] " + sound.location() + " (" + source + ") volume " + volume + " pitch " + pitch);
    }
}
