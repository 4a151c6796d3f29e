// Stand-in for Minecraft 1.20.1's SoundSource, which cannot be had here: the volume category of a
// sound.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE,
    PLAYERS
}
