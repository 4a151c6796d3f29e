// Stand-in for Minecraft 1.20.1's LocalPlayer, which cannot be had here: the client's player; in
// single player its connection leads to the server's player in the same JVM.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer {

    public final ServerPlayer connection;

    public LocalPlayer(ServerPlayer connection) {
        this.connection = connection;
    }
}
