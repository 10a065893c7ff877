// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.Gui (SRG names): only the members this
// mod uses; rectangles go through the stand-in Tessellator and GL state.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

public class Gui {
    protected float field_73735_i;

    /** Fills a rectangle with an ARGB colour. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        if (left > right) {
            int t = left;
            left = right;
            right = t;
        }
        if (top > bottom) {
            int t = top;
            top = bottom;
            bottom = t;
        }
        Tessellator tess = Tessellator.field_78398_a;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glColor4f((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F);
        tess.func_78382_b();
        tess.func_78377_a(left, bottom, 0D);
        tess.func_78377_a(right, bottom, 0D);
        tess.func_78377_a(right, top, 0D);
        tess.func_78377_a(left, top, 0D);
        tess.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /** Draws part of the bound 256x256 texture: (u, v) to (u + w, v + h) at (x, y). */
    public void func_73729_b(int x, int y, int u, int v, int w, int h) {
        float f = 1F / 256F;
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78374_a(x, y + h, field_73735_i, u * f, (v + h) * f);
        tess.func_78374_a(x + w, y + h, field_73735_i, (u + w) * f, (v + h) * f);
        tess.func_78374_a(x + w, y, field_73735_i, (u + w) * f, v * f);
        tess.func_78374_a(x, y, field_73735_i, u * f, v * f);
        tess.func_78381_a();
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        // Minecraft draws centred text with a shadow; this stub draws it plain.
        font.func_78276_b(text, x - font.func_78256_a(text) / 2, y, color);
    }
}
