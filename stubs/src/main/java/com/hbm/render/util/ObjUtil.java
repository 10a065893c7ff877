// Stand-in for HBM's com.hbm.render.util.ObjUtil: the 7-argument renderWithIcon this mod calls.
// It adds a model's faces to a Tessellator already drawing quads (the chunk mesh), rotated about
// Y (rot), Z (pitch) and X (roll), in radians, with the same turn sense as Vec3.rotateAround*;
// triangles become quads by repeating their last vertex. With shadow, each face is shaded by its
// normal (up 1.0, down 0.5, north/south 0.8, east/west 0.6).
package com.hbm.render.util;

import com.hbm.render.loader.HFRWavefrontObject;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.IIcon;

public class ObjUtil {

    public static void renderWithIcon(HFRWavefrontObject model, IIcon icon, Tessellator tes, float rot, float pitch, float roll, boolean shadow) {
        for (HFRWavefrontObject.GroupObject group : model.groupObjects) {
            for (HFRWavefrontObject.Face face : group.faces) {
                int n = face.vertices.length;
                for (int first = 1; first < n - 1; first += 2) {
                    // Each quad covers vertices 0, first, first + 1 and first + 2 (or first + 1 again).
                    int[] idx = {0, first, first + 1, first + 2 < n ? first + 2 : first + 1};
                    for (int i : idx) {
                        float[] p = rotate(face.vertices[i], rot, pitch, roll);
                        float[] nn = rotate(face.normals[i], rot, pitch, roll);
                        tes.func_78375_b(nn[0], nn[1], nn[2]);
                        if (shadow) {
                            float b = nn[0] * nn[0] * 0.6F + nn[2] * nn[2] * 0.8F + nn[1] * nn[1] * (nn[1] > 0 ? 1.0F : 0.5F);
                            tes.func_78386_a(b, b, b);
                        }
                        float[] uv = face.textureCoordinates[i];
                        tes.func_78374_a(p[0], p[1], p[2], uv != null ? uv[0] : 0D, uv != null ? uv[1] : 0D);
                    }
                }
            }
        }
    }

    private static float[] rotate(float[] v, float rot, float pitch, float roll) {
        float x = v[0], y = v[1], z = v[2];
        if (rot != 0F) {
            float c = (float) Math.cos(rot), s = (float) Math.sin(rot);
            float nx = x * c + z * s;
            z = z * c - x * s;
            x = nx;
        }
        if (pitch != 0F) {
            float c = (float) Math.cos(pitch), s = (float) Math.sin(pitch);
            float nx = x * c + y * s;
            y = y * c - x * s;
            x = nx;
        }
        if (roll != 0F) {
            float c = (float) Math.cos(roll), s = (float) Math.sin(roll);
            float ny = y * c + z * s;
            z = z * c - y * s;
            y = ny;
        }
        return new float[] {x, y, z};
    }
}
