// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.FontRenderer (SRG names): only the
// members this mod calls. There is no font texture: every glyph is 6 pixels wide (space 4,
// "§x" formatting codes 0), and each drawn string is kept in `drawn`, which the game clears.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** A string as drawn: text, position and colour. */
    public static class DrawnString {
        public final String text;
        public final int x, y, color;

        DrawnString(String text, int x, int y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    public final List<DrawnString> drawn = new ArrayList<DrawnString>();

    /**
     * Widths are fixed here and bold codes add nothing, unlike Minecraft, which reads glyph widths
     * from the font texture and widens bold text.
     */
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += charWidth(c);
            }
        }
        return width;
    }

    /** The longest start of the text that fits in the width. */
    public String func_78269_a(String text, int width) {
        int used = 0;
        int i = 0;
        for (; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            used += charWidth(c);
            if (used > width) {
                break;
            }
        }
        return text.substring(0, Math.min(i, text.length()));
    }

    /** Keeps the string and returns the x just after it. */
    public int func_78276_b(String text, int x, int y, int color) {
        if (text == null) {
            return 0;
        }
        drawn.add(new DrawnString(text, x, y, color));
        return x + func_78256_a(text);
    }

    private static int charWidth(char c) {
        return c == ' ' ? 4 : 6;
    }
}
