// Stand-in for Minecraft 1.20.1's client (Minecraft), which cannot be had here: the local player,
// a 640x360 window, the font and the open screen; opening and closing a screen is printed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Screen screen;
    public final Font font = new Font();
    private final Window window = new Window(640, 360);

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
        } else {
            screen.init(this, window.m_85445_(), window.m_85446_());
            System.out.println("[screen] opened " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
        }
    }
}
