// Stand-in for HBM's com.hbm.render.loader.HFRWavefrontObjectVBO: the same model uploaded once into
// one GL array buffer per group (x, y, z, u, v, nx, ny, nz per vertex, triangles); renderPart and
// renderAll draw those buffers with glDrawArrays.
package com.hbm.render.loader;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

/**
 * Each group's buffer is created and uploaded in the constructor, so a GL context must be current
 * when it runs. A face vertex without texture coordinates gets 0, 0, and renderPart draws each
 * group whose name matches ignoring case.
 */
public class HFRWavefrontObjectVBO implements IModelCustom {
    private static final int STRIDE = 8 * 4;

    /** One uploaded group: its name, buffer id and vertex count. */
    public static class VBOGroup {
        public final String name;
        public final int buffer;
        public final int vertexCount;

        VBOGroup(String name, int buffer, int vertexCount) {
            this.name = name;
            this.buffer = buffer;
            this.vertexCount = vertexCount;
        }
    }

    public final List<VBOGroup> groups = new ArrayList<VBOGroup>();

    public HFRWavefrontObjectVBO(HFRWavefrontObject obj) {
        for (HFRWavefrontObject.GroupObject group : obj.groupObjects) {
            List<Float> data = new ArrayList<Float>();
            for (HFRWavefrontObject.Face face : group.faces) {
                for (int i : HFRWavefrontObject.triangles(face.vertices.length)) {
                    float[] p = face.vertices[i];
                    float[] t = face.textureCoordinates[i];
                    float[] n = face.normals[i];
                    data.add(p[0]);
                    data.add(p[1]);
                    data.add(p[2]);
                    data.add(t != null ? t[0] : 0F);
                    data.add(t != null ? t[1] : 0F);
                    data.add(n[0]);
                    data.add(n[1]);
                    data.add(n[2]);
                }
            }
            FloatBuffer buffer = BufferUtils.createFloatBuffer(data.size());
            for (Float f : data) {
                buffer.put(f);
            }
            buffer.flip();
            int id = GL15.glGenBuffers();
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, id);
            GL15.glBufferData(GL15.GL_ARRAY_BUFFER, buffer, 35044); // GL_STATIC_DRAW
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
            groups.add(new VBOGroup(group.name, id, data.size() / 8));
        }
    }

    @Override
    public void renderAll() {
        for (VBOGroup group : groups) {
            draw(group);
        }
    }

    @Override
    public void renderPart(String partName) {
        for (VBOGroup group : groups) {
            if (group.name.equalsIgnoreCase(partName)) {
                draw(group);
            }
        }
    }

    private static void draw(VBOGroup group) {
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, group.buffer);
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
        GL11.glVertexPointer(3, GL11.GL_FLOAT, STRIDE, 0L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, STRIDE, 12L);
        GL11.glNormalPointer(GL11.GL_FLOAT, STRIDE, 20L);
        GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, group.vertexCount);
        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
    }
}
