// Stand-in for Forge 47's NetworkDirection, which cannot be had here: which way a packet goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT,
    PLAY_TO_SERVER
}
