// Stand-in for Minecraft 1.20.1's Screen, which cannot be had here: a screen with its size, font
// and buttons; clicks go to the buttons, and Escape closes it where shouldCloseOnEsc allows.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {

    private static final int KEY_ESCAPE = 256;

    private final Component title;
    private final List<Button> buttons = new ArrayList<>();
    protected Minecraft minecraft;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Unlike Forge's Screen, this posts no ScreenEvent.Init events around m_7856_.
     */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Button button : buttons) button.render(g, f_96547_);
    }

    /**
     * Minecraft draws a gradient from 0xC0101010 to 0xD0101010 in a world, or dirt outside one;
     * this stub fills flat 0xC0101010.
     */
    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button b : buttons) {
            if (b.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_7379_() {
        minecraft.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }

    public boolean m_6913_() {
        return true;
    }
}
