// Stand-in for Minecraft 1.20.1's MutableComponent, which cannot be had here: a literal text with
// styles; toString writes the styles as '§' codes before the text, as the chat shows it.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {

    private final String text;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        styles.forEach(out::append);
        return out.append(text).toString();
    }
}
