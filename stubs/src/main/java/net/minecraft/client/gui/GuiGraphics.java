// Stand-in for Minecraft 1.20.1's GuiGraphics, the renderer, which cannot be had here: prints each
// fill, string and tooltip that it is asked to draw, with its position and colour.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.List;
import java.util.stream.Collectors;

public class GuiGraphics {

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("[render] fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("[render] text %d,%d #%06X %s%n", x, y, color, text);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x, y, color, true);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        System.out.printf("[render] tooltip %d,%d %s%n", x, y,
                lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }
}
