// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.OpenGlHelper (SRG names, plus
// Forge's lastBrightnessX/Y): only the members this mod uses, on the stand-in GL.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

public class OpenGlHelper {
    public static int field_77478_a = GL13.GL_TEXTURE0;
    public static int field_77476_b = GL13.GL_TEXTURE1;
    public static float lastBrightnessX = 0.0F;
    public static float lastBrightnessY = 0.0F;

    public static void func_148821_a(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        // Minecraft falls back to glBlendFunc when separate blending is unsupported.
        GL14.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
    }

    public static void func_77472_b(int texture) {
        GL13.glClientActiveTexture(texture);
    }

    public static void func_77475_a(int target, float x, float y) {
        GL13.glMultiTexCoord2f(target, x, y);
        if (target == field_77476_b) {
            lastBrightnessX = x;
            lastBrightnessY = y;
        }
    }
}
