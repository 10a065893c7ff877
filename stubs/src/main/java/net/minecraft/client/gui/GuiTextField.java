// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiTextField (SRG names): only the
// members this mod calls. Plain text editing: focus on click, typing, backspace/delete, arrows,
// home/end.
package net.minecraft.client.gui;

/**
 * A one-line text field with focus, a length cap, cursor editing and a drawn box.
 */
public class GuiTextField extends Gui {
    private final FontRenderer font;
    private final int xPosition, yPosition, width, height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursor;
    private boolean focused;
    private boolean visible = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxStringLength ? text.substring(0, maxStringLength) : text;
        this.cursor = this.text.length();
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146203_f(int length) {
        this.maxStringLength = length;
        if (text.length() > length) {
            func_146180_a(text);
        }
    }

    public void func_146189_e(boolean visible) {
        this.visible = visible;
    }

    public boolean func_146176_q() {
        return visible;
    }

    public void func_146192_a(int mouseX, int mouseY, int button) {
        this.focused = visible && mouseX >= xPosition && mouseX < xPosition + width
            && mouseY >= yPosition && mouseY < yPosition + height;
        if (focused && button == 0) {
            String before = font.func_78269_a(text, mouseX - xPosition - 4);
            cursor = before.length();
        }
    }

    /**
     * This stub has no text selection, Ctrl shortcuts or word-wise deletion, which Minecraft's
     * field offers.
     */
    public boolean func_146201_a(char c, int keyCode) {
        if (!focused) {
            return false;
        }
        switch (keyCode) {
            case 14: // backspace
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
                return true;
            case 211: // delete
                if (cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                }
                return true;
            case 203: // left
                cursor = Math.max(0, cursor - 1);
                return true;
            case 205: // right
                cursor = Math.min(text.length(), cursor + 1);
                return true;
            case 199: // home
                cursor = 0;
                return true;
            case 207: // end
                cursor = text.length();
                return true;
            default:
                if (c >= ' ' && c != 127 && c != '\u00a7') {
                    if (text.length() < maxStringLength) {
                        text = text.substring(0, cursor) + c + text.substring(cursor);
                        cursor++;
                    }
                    return true;
                }
                return false;
        }
    }

    public void func_146194_f() {
        if (!visible) {
            return;
        }
        func_73734_a(xPosition - 1, yPosition - 1, xPosition + width + 1, yPosition + height + 1, 0xFFA0A0A0);
        func_73734_a(xPosition, yPosition, xPosition + width, yPosition + height, 0xFF000000);
        String shown = font.func_78269_a(text, width - 8);
        // Whenever the field is focused, this stub appends an unblinking "_" after the visible
        // text, whatever the cursor position; Minecraft's cursor blinks and is a bar when it is
        // mid-text.
        font.func_78276_b(focused ? shown + "_" : shown, xPosition + 4, yPosition + (height - 8) / 2, 14737632);
    }
}
