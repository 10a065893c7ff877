// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.culling.ICamera (SRG names): the
// camera type RenderGlobal.func_147589_a takes; Frustrum implements it.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.AxisAlignedBB;

public interface ICamera {
    boolean func_78546_a(AxisAlignedBB box);

    void func_78547_a(double x, double y, double z);
}
