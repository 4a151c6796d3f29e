// Stand-in for Minecraft 1.20.1's MinecraftServer, which cannot be had here: the integrated server
// of one world folder, with its overworld and commands; a tick posts ServerTickEvent START, ticks
// the level, then posts END. Game time is kept in <world>/level.dat.
package net.minecraft.server;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MinecraftServer implements CommandSource {

    private final File levelDat;
    private final ServerLevel overworld;
    private final Commands commands = new Commands();

    public MinecraftServer(File worldFolder) throws IOException {
        levelDat = new File(worldFolder, "level.dat");
        // This reads Time from the root of an uncompressed file, whereas Minecraft's level.dat is
        // gzip-compressed and keeps the time under Data.
        long time = levelDat.exists() ? NbtIo.read(levelDat).m_128454_("Time") : 0L;
        overworld = new ServerLevel(this, Level.f_46428_, new File(worldFolder, "data"), time);
    }

    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        // This matches by identity, and this stub's ResourceKey.create does not intern keys as
        // Minecraft's does, so only Level.f_46428_ itself finds the overworld.
        return dimension == overworld.m_46472_() ? overworld : null;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, overworld, 4, null);
    }

    @Override
    public void m_213846_(Component message) {
        System.out.println("[console] " + message);
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void save() throws IOException {
        overworld.m_8895_().save();
        CompoundTag tag = new CompoundTag();
        tag.m_128356_("Time", overworld.m_46467_());
        NbtIo.write(tag, levelDat);
    }
}
