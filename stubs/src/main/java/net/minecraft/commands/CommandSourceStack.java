// Stand-in for Minecraft 1.20.1's CommandSourceStack, which cannot be had here: who runs a command,
// with its level, permission level, entity (null for the console) and whether output is suppressed.
package net.minecraft.commands;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import java.util.function.Supplier;

public class CommandSourceStack {

    private final CommandSource source;
    private final ServerLevel level;
    private final int permission;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, ServerLevel level, int permission, Entity entity) {
        this(source, level, permission, entity, false);
    }

    private CommandSourceStack(CommandSource source, ServerLevel level, int permission, Entity entity,
                               boolean silent) {
        this.source = source;
        this.level = level;
        this.permission = permission;
        this.entity = entity;
        this.silent = silent;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_81352_(Component message) {
        // Minecraft also keeps the message's styling; this red copy keeps its text only.
        if (!silent) source.m_213846_(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored; Minecraft then also tells other online operators.
        if (!silent) source.m_213846_(message.get());
    }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(source, level, permission, entity, true);
    }

    public CommandSourceStack m_81325_(int permission) {
        return new CommandSourceStack(source, level, permission, entity, silent);
    }
}
