// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.culling.Frustrum (SRG names):
// only the members this mod calls. There is no projection here: the view volume is a plain list
// of planes (a, b, c, d; inside where a*x + b*y + c*z + d >= 0, camera-relative) that the stand-in
// game sets; with no planes every box is inside.
package net.minecraft.client.renderer.culling;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.AxisAlignedBB;

public class Frustrum {
    public final List<double[]> planes = new ArrayList<double[]>();
    private double xPosition, yPosition, zPosition;

    public void func_78547_a(double x, double y, double z) {
        this.xPosition = x;
        this.yPosition = y;
        this.zPosition = z;
    }

    public boolean func_78546_a(AxisAlignedBB box) {
        double minX = box.minX - xPosition, minY = box.minY - yPosition, minZ = box.minZ - zPosition;
        double maxX = box.maxX - xPosition, maxY = box.maxY - yPosition, maxZ = box.maxZ - zPosition;
        for (double[] p : planes) {
            // The box corner furthest along the plane normal decides.
            double x = p[0] >= 0 ? maxX : minX;
            double y = p[1] >= 0 ? maxY : minY;
            double z = p[2] >= 0 ? maxZ : minZ;
            if (p[0] * x + p[1] * y + p[2] * z + p[3] < 0) {
                return false;
            }
        }
        return true;
    }
}
