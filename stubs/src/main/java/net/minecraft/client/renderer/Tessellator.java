// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.Tessellator (SRG names): only
// the members this mod calls. No GL: each draw keeps the vertices it was given (position with
// the translation applied, uv, colour, brightness, normal) in `draws`, which the game clears.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static Tessellator field_78398_a = new Tessellator();

    /** One vertex as given; colour channels 0-255. */
    public static class Vertex {
        public final double x, y, z, u, v;
        public final int r, g, b, a;
        public final int brightness;
        public final float nx, ny, nz;

        Vertex(double x, double y, double z, double u, double v, int[] rgba, int brightness, float[] normal) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.u = u;
            this.v = v;
            this.r = rgba[0];
            this.g = rgba[1];
            this.b = rgba[2];
            this.a = rgba[3];
            this.brightness = brightness;
            this.nx = normal[0];
            this.ny = normal[1];
            this.nz = normal[2];
        }
    }

    /** One finished draw: the GL mode, its vertices and which attributes were set. */
    public static class Draw {
        public final int mode;
        public final List<Vertex> vertices;
        public final boolean hasTexture, hasColor, hasBrightness, hasNormals;

        Draw(int mode, List<Vertex> vertices, boolean hasTexture, boolean hasColor, boolean hasBrightness, boolean hasNormals) {
            this.mode = mode;
            this.vertices = vertices;
            this.hasTexture = hasTexture;
            this.hasColor = hasColor;
            this.hasBrightness = hasBrightness;
            this.hasNormals = hasNormals;
        }
    }

    public final List<Draw> draws = new ArrayList<Draw>();

    private boolean isDrawing;
    private int drawMode;
    private List<Vertex> vertices = new ArrayList<Vertex>();
    private boolean hasTexture, hasColor, hasBrightness, hasNormals;
    private double u, v;
    private final int[] rgba = {255, 255, 255, 255};
    private int brightness;
    private final float[] normal = new float[3];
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
        vertices = new ArrayList<Vertex>();
        hasTexture = hasColor = hasBrightness = hasNormals = false;
    }

    public void func_78382_b() {
        func_78371_b(7); // GL_QUADS
    }

    /** Ends the draw and keeps it; returns the vertex data size in bytes (32 per vertex). */
    public int func_78381_a() {
        if (!isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        isDrawing = false;
        draws.add(new Draw(drawMode, vertices, hasTexture, hasColor, hasBrightness, hasNormals));
        int size = vertices.size() * 32;
        vertices = new ArrayList<Vertex>();
        return size;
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
        hasNormals = true;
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
        hasTexture = true;
        this.u = u;
        this.v = v;
        func_78377_a(x, y, z);
    }

    public void func_78377_a(double x, double y, double z) {
        if (!isDrawing) {
            throw new IllegalStateException("Not tesselating!");
        }
        vertices.add(new Vertex(x + xOffset, y + yOffset, z + zOffset, u, v, rgba, brightness, normal));
    }
}
