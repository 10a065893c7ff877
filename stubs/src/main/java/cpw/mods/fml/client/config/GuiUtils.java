// Stand-in for FML 1.7.10's cpw.mods.fml.client.config.GuiUtils: only drawContinuousTexturedBox, which draws a
// box from a bordered texture region: the corners keep their size, the edges and the middle are tiled.
package cpw.mods.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Binds the texture and a white colour, then emits all pieces into one Tessellator quad batch.
 * Filler tiles step by the texture's filler size and the last tile is cut to the space left: a
 * canvas of 42 with a filler of 12 gives widths 12, 12, 12 and 6.
 */
public class GuiUtils {

    /** Texture coordinates are given in pixels of a 256 by 256 texture, as for GUI textures. */
    private static final float UV_SCALE = 1.0F / 256.0F;

    public static void drawContinuousTexturedBox(ResourceLocation res, int x, int y, int u, int v, int width, int height,
            int textureWidth, int textureHeight, int topBorder, int bottomBorder, int leftBorder, int rightBorder, float zLevel) {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(res);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        int fillerWidth = textureWidth - leftBorder - rightBorder;
        int fillerHeight = textureHeight - topBorder - bottomBorder;
        int canvasWidth = width - leftBorder - rightBorder;
        int canvasHeight = height - topBorder - bottomBorder;
        int rightX = x + leftBorder + canvasWidth;
        int bottomY = y + topBorder + canvasHeight;
        int rightU = u + leftBorder + fillerWidth;
        int bottomV = v + topBorder + fillerHeight;

        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();

        quad(tess, x, y, u, v, leftBorder, topBorder, zLevel);
        quad(tess, rightX, y, rightU, v, rightBorder, topBorder, zLevel);
        quad(tess, x, bottomY, u, bottomV, leftBorder, bottomBorder, zLevel);
        quad(tess, rightX, bottomY, rightU, bottomV, rightBorder, bottomBorder, zLevel);

        if (fillerWidth > 0) {
            for (int i = 0; i < canvasWidth; i += fillerWidth) {
                int w = Math.min(fillerWidth, canvasWidth - i);
                quad(tess, x + leftBorder + i, y, u + leftBorder, v, w, topBorder, zLevel);
                quad(tess, x + leftBorder + i, bottomY, u + leftBorder, bottomV, w, bottomBorder, zLevel);
            }
        }
        if (fillerHeight > 0) {
            for (int j = 0; j < canvasHeight; j += fillerHeight) {
                int h = Math.min(fillerHeight, canvasHeight - j);
                quad(tess, x, y + topBorder + j, u, v + topBorder, leftBorder, h, zLevel);
                quad(tess, rightX, y + topBorder + j, rightU, v + topBorder, rightBorder, h, zLevel);
            }
        }
        if (fillerWidth > 0 && fillerHeight > 0) {
            for (int i = 0; i < canvasWidth; i += fillerWidth) {
                for (int j = 0; j < canvasHeight; j += fillerHeight) {
                    quad(tess, x + leftBorder + i, y + topBorder + j, u + leftBorder, v + topBorder,
                            Math.min(fillerWidth, canvasWidth - i), Math.min(fillerHeight, canvasHeight - j), zLevel);
                }
            }
        }

        tess.func_78381_a();
    }

    private static void quad(Tessellator tess, int x, int y, int u, int v, int w, int h, float z) {
        if (w <= 0 || h <= 0) return;
        tess.func_78374_a(x, y + h, z, u * UV_SCALE, (v + h) * UV_SCALE);
        tess.func_78374_a(x + w, y + h, z, (u + w) * UV_SCALE, (v + h) * UV_SCALE);
        tess.func_78374_a(x + w, y, z, (u + w) * UV_SCALE, v * UV_SCALE);
        tess.func_78374_a(x, y, z, u * UV_SCALE, v * UV_SCALE);
    }
}
