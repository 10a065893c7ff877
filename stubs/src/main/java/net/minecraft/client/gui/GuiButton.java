// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiButton (SRG names, plus FML's
// packedFGColour): only the members this mod uses or overrides, with 1.7.10's access levels.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * A clickable labelled button that draws its half-textures and centred label, and reports a click
 * when enabled, visible and under the mouse.
 */
public class GuiButton extends Gui {
    protected static final ResourceLocation field_146122_a = new ResourceLocation("textures/gui/widgets.png");

    public int field_146120_f; // width
    public int field_146121_g; // height
    public int field_146128_h; // xPosition
    public int field_146129_i; // yPosition
    public String field_146126_j; // displayString
    public int field_146127_k; // id
    public boolean field_146124_l; // enabled
    public boolean field_146125_m; // visible
    protected boolean field_146123_n; // hovered
    public int packedFGColour;

    public GuiButton(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146124_l = true;
        this.field_146125_m = true;
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    /** 0 disabled, 1 normal, 2 hovered: the texture row of the button. */
    public int func_146114_a(boolean hovered) {
        if (!this.field_146124_l) {
            return 0;
        }
        return hovered ? 2 : 1;
    }

    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!this.field_146125_m) {
            return;
        }
        // Unlike Minecraft, which enables GL blending with a source-alpha blend function before
        // drawing the button texture, this stub leaves blending as it finds it.
        mc.field_71446_o.func_110577_a(field_146122_a);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        this.field_146123_n = isInside(mouseX, mouseY);
        int row = this.func_146114_a(this.field_146123_n);
        int half = this.field_146120_f / 2;
        this.func_73729_b(this.field_146128_h, this.field_146129_i, 0, 46 + row * 20, half, this.field_146121_g);
        this.func_73729_b(this.field_146128_h + half, this.field_146129_i, 200 - half, 46 + row * 20, half, this.field_146121_g);
        this.func_146119_b(mc, mouseX, mouseY);
        int color = 14737632;
        if (packedFGColour != 0) {
            color = packedFGColour;
        } else if (!this.field_146124_l) {
            color = 10526880;
        } else if (this.field_146123_n) {
            color = 16777120;
        }
        this.func_73732_a(mc.field_71466_p, this.field_146126_j, this.field_146128_h + half,
            this.field_146129_i + (this.field_146121_g - 8) / 2, color);
    }

    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    public void func_146118_a(int mouseX, int mouseY) {
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return this.field_146124_l && this.field_146125_m && isInside(mouseX, mouseY);
    }

    private boolean isInside(int mouseX, int mouseY) {
        return mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
            && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
    }
}
