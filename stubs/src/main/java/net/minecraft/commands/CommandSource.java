// Stand-in for Minecraft 1.20.1's CommandSource, which cannot be had here: who reads a command's
// messages (a player or the server console).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void m_213846_(Component message);
}
