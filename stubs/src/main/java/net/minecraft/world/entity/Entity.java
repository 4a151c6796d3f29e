// Stand-in for Minecraft 1.20.1's Entity, which cannot be had here: an entity of a type in a level,
// standing at one position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import java.util.UUID;

public abstract class Entity {

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid;
    private final BlockPos position = new BlockPos(0, 64, 0);

    protected Entity(EntityType<?> type, Level level, UUID uuid) {
        this.type = type;
        this.level = level;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Component m_7755_() {
        return type.getDescription();
    }

    public Level m_9236_() {
        return level;
    }
}
