// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.RenderHelper (SRG names): only
// the members this mod calls; they switch the lighting state of the stand-in GL.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class RenderHelper {
    private static final int GL_LIGHT0 = 16384;
    private static final int GL_LIGHT1 = 16385;
    private static final int GL_COLOR_MATERIAL = 2903;

    public static void func_74518_a() {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL_LIGHT0);
        GL11.glDisable(GL_LIGHT1);
        GL11.glDisable(GL_COLOR_MATERIAL);
    }

    public static void func_74519_b() {
        // Minecraft also sets the light directions and colours here; this only enables.
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL_LIGHT0);
        GL11.glEnable(GL_LIGHT1);
        GL11.glEnable(GL_COLOR_MATERIAL);
    }
}
