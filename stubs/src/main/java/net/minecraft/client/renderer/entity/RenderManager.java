// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RenderManager (SRG
// names): the camera render position this mod reads, as plain fields the stand-in game sets.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    public static double field_78725_b; // renderPosX
    public static double field_78726_c; // renderPosY
    public static double field_78723_d; // renderPosZ
}
