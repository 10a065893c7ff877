// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiScreen (SRG names): the members this
// mod uses or overrides, plus what the stand-in game calls to open a screen and feed it input.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

@SuppressWarnings({"rawtypes", "unchecked"})
public class GuiScreen extends Gui {
    public Minecraft field_146297_k; // mc
    public int field_146294_l; // width
    public int field_146295_m; // height
    protected List field_146292_n = new ArrayList(); // buttonList
    protected FontRenderer field_146289_q; // fontRendererObj
    private GuiButton selectedButton;

    /** setWorldAndResolution: what opening the screen does before it is drawn. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object o : field_146292_n) {
            ((GuiButton) o).func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    public void func_146276_q_() {
        // Minecraft draws a gradient from 0xC0101010 to 0xD0101010 over a world, or the options
        // background texture without one; this stub fills one flat colour.
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xC0101010);
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1) {
            // Minecraft also gives input focus back to the game after closing; this stub only
            // closes the screen.
            field_146297_k.func_147108_a(null);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }
        for (Object o : new ArrayList<Object>(field_146292_n)) {
            GuiButton button = (GuiButton) o;
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                selectedButton = button;
                func_146284_a(button);
            }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int which) {
        if (selectedButton != null && which == 0) {
            selectedButton.func_146118_a(mouseX, mouseY);
            selectedButton = null;
        }
    }

    protected void func_146284_a(GuiButton button) {
    }

    /** handleInput: reads the queued mouse and keyboard events. */
    public void func_146274_d() {
        while (Mouse.next()) {
            func_146269_k();
        }
        while (Keyboard.next()) {
            func_146282_l();
        }
    }

    /** handleMouseInput: the event's display position in screen coordinates (y from the top). */
    public void func_146269_k() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            func_73864_a(x, y, button);
        } else if (button != -1) {
            func_146286_b(x, y, button);
        }
    }

    /** handleKeyboardInput. */
    public void func_146282_l() {
        if (Keyboard.getEventKeyState()) {
            func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }
}
