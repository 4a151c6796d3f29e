// Stand-in for Minecraft 1.20.1's ChatFormatting, which cannot be had here: the chat styles used,
// each written as its legacy '§' code.
package net.minecraft;

public enum ChatFormatting {
    RED('c'),
    BOLD('l');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
