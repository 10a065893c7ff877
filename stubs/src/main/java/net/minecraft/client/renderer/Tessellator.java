// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.Tessellator (SRG names): only
// the members this mod calls. It keeps the vertices it is given (position with the translation
// applied, uv, colour, brightness, normal) and hands each draw to the stand-in GL (GL11.record).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {
    public static Tessellator field_78398_a = new Tessellator();

    private boolean isDrawing;
    private int drawMode;
    private List<float[]> vertices = new ArrayList<float[]>();
    private boolean hasColor, hasBrightness;
    private double u, v;
    private final int[] rgba = {255, 255, 255, 255};
    private int brightness;
    /** The last normal given; the stand-in GL does no lighting, so it is kept for nothing else. */
    public final float[] normal = new float[3];
    private double xOffset, yOffset, zOffset;

    public boolean isDrawing() {
        return isDrawing;
    }

    public void func_78371_b(int mode) {
        if (isDrawing) {
            throw new IllegalStateException("Already tesselating!");
        }
        isDrawing = true;
        drawMode = mode;
        vertices = new ArrayList<float[]>();
        hasColor = hasBrightness = false;
    }

    public void func_78382_b() {
        func_78371_b(7); // GL_QUADS
    }

    /** Ends the draw and hands it to GL; returns the vertex data size in bytes (32 per vertex). */
    public int func_78381_a() {
        if (!isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        isDrawing = false;
        GL11.record(drawMode, vertices.toArray(new float[0][]));
        return vertices.size() * 32;
    }

    public void func_78369_a(float r, float g, float b, float a) {
        setColor((int) (r * 255F), (int) (g * 255F), (int) (b * 255F), (int) (a * 255F));
    }

    public void func_78386_a(float r, float g, float b) {
        func_78376_a((int) (r * 255F), (int) (g * 255F), (int) (b * 255F));
    }

    public void func_78376_a(int r, int g, int b) {
        setColor(r, g, b, 255);
    }

    public void func_78378_d(int rgb) {
        func_78376_a(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    private void setColor(int r, int g, int b, int a) {
        hasColor = true;
        rgba[0] = clamp(r);
        rgba[1] = clamp(g);
        rgba[2] = clamp(b);
        rgba[3] = clamp(a);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : c > 255 ? 255 : c;
    }

    public void func_78380_c(int brightness) {
        hasBrightness = true;
        this.brightness = brightness;
    }

    public void func_78375_b(float x, float y, float z) {
        normal[0] = x;
        normal[1] = y;
        normal[2] = z;
    }

    public void func_78372_c(float x, float y, float z) {
        xOffset += x;
        yOffset += y;
        zOffset += z;
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
        this.u = u;
        this.v = v;
        func_78377_a(x, y, z);
    }

    /** Without a colour the GL colour at draw time is used; without a brightness, the GL light (-1). */
    public void func_78377_a(double x, double y, double z) {
        if (!isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        float[] c = GL11.color;
        vertices.add(new float[] {(float) (x + xOffset), (float) (y + yOffset), (float) (z + zOffset), (float) u, (float) v,
            hasColor ? rgba[0] / 255F : c[0], hasColor ? rgba[1] / 255F : c[1], hasColor ? rgba[2] / 255F : c[2], hasColor ? rgba[3] / 255F : c[3],
            hasBrightness ? brightness & 0xFFFF : -1F, hasBrightness ? brightness >> 16 & 0xFFFF : -1F});
    }
}
