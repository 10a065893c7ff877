// Stand-in for Minecraft 1.7.10's net.minecraft.util.EnumChatFormatting: only the constants this mod uses.
package net.minecraft.util;

public enum EnumChatFormatting {
    GREEN('a'),
    RED('c'),
    YELLOW('e');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
