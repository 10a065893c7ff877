// Stand-in for LWJGL 2's org.lwjgl.opengl.GL14: only the members this mod calls, plus
// glBlendFuncSeparate for the stand-in OpenGlHelper; plain state in static fields.
package org.lwjgl.opengl;

public final class GL14 {
    public static final int GL_CONSTANT_COLOR = 32769;
    public static final int GL_ONE_MINUS_CONSTANT_ALPHA = 32772;

    public static final float[] blendColor = {0F, 0F, 0F, 0F};

    private GL14() {
    }

    public static void glBlendColor(float r, float g, float b, float a) {
        blendColor[0] = r;
        blendColor[1] = g;
        blendColor[2] = b;
        blendColor[3] = a;
    }

    public static void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        GL11.blendSrcRGB = srcRGB;
        GL11.blendDstRGB = dstRGB;
        GL11.blendSrcAlpha = srcAlpha;
        GL11.blendDstAlpha = dstAlpha;
    }
}
