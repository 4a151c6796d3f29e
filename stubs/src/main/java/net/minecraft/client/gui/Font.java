// Stand-in for Minecraft 1.20.1's Font, which cannot be had here: every character is 6 pixels wide.
package net.minecraft.client.gui;

public class Font {

    private static final int CHAR_WIDTH = 6;

    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / CHAR_WIDTH));
    }
}
