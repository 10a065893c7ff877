// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.culling.Frustrum (SRG names):
// only the members this mod calls. The view volume is shared by every Frustrum, as the game's
// clipping helper is: planes (a, b, c, d; inside where a*x + b*y + c*z + d >= 0, camera-relative)
// that setView fills from the camera's yaw and pitch each frame; with no planes every box is inside.
package net.minecraft.client.renderer.culling;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.AxisAlignedBB;

public class Frustrum implements ICamera {
    public static final List<double[]> planes = new ArrayList<double[]>();
    private double xPosition, yPosition, zPosition;

    /** The volume seen from a camera at the origin turned by yaw/pitch (degrees), fov vertical degrees. */
    public static void setView(float yaw, float pitch, float fov, float aspect, double far) {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        double[] f = {-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)};
        double[] r = {-Math.cos(y), 0, -Math.sin(y)};
        double[] u = {r[1] * f[2] - r[2] * f[1], r[2] * f[0] - r[0] * f[2], r[0] * f[1] - r[1] * f[0]};
        double hv = Math.toRadians(fov / 2), hh = Math.atan(Math.tan(hv) * aspect);
        planes.clear();
        planes.add(new double[] {f[0], f[1], f[2], 0D});
        planes.add(new double[] {-f[0], -f[1], -f[2], far});
        for (int s = -1; s <= 1; s += 2) {
            side(f, r, Math.sin(hh), s * Math.cos(hh));
            side(f, u, Math.sin(hv), s * Math.cos(hv));
        }
    }

    private static void side(double[] f, double[] axis, double sf, double sa) {
        planes.add(new double[] {f[0] * sf + axis[0] * sa, f[1] * sf + axis[1] * sa, f[2] * sf + axis[2] * sa, 0D});
    }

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
