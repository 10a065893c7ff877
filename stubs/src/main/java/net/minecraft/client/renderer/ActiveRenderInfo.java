// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.ActiveRenderInfo (SRG names):
// the camera billboard factors this mod reads, as plain fields the stand-in game sets each frame.
package net.minecraft.client.renderer;

public class ActiveRenderInfo {
    public static float field_74588_d; // rotationX
    public static float field_74589_e; // rotationXZ
    public static float field_74586_f; // rotationZ
    public static float field_74587_g; // rotationYZ
    public static float field_74596_h; // rotationXY
}
