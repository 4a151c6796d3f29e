// Stand-in for Minecraft 1.20.1's ServerLevel, which cannot be had here: the server's side of a
// level, with its players and saved data; each tick advances game time and the players' potion
// effects.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServerLevel extends Level {

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dataFolder, long gameTime) {
        super(dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
        this.gameTime = gameTime;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** False when a listener of EntityJoinLevelEvent cancelled the spawn. */
    public boolean addFreshEntity(Entity entity) {
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
    }

    public void tick() {
        gameTime++;
        for (ServerPlayer player : players) player.tickEffects();
    }
}
