// Stand-in for HBM's com.hbm.render.loader.HFRWavefrontObject: a small Wavefront OBJ reader
// (v, vt, vn, f, and g/o starting a group) for the classpath resource assets/<domain>/<path>.
// renderPart/renderAll draw the faces through the Tessellator as triangles (polygons as fans).
package com.hbm.render.loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.ModelFormatException;

public class HFRWavefrontObject implements IModelCustom {

    /** One polygon: per vertex its position, texture coordinates (null if none) and normal. */
    public static class Face {
        public final float[][] vertices;
        public final float[][] textureCoordinates;
        public final float[][] normals;

        Face(float[][] vertices, float[][] textureCoordinates, float[][] normals) {
            this.vertices = vertices;
            this.textureCoordinates = textureCoordinates;
            this.normals = normals;
        }
    }

    public static class GroupObject {
        public final String name;
        public final List<Face> faces = new ArrayList<Face>();

        GroupObject(String name) {
            this.name = name;
        }
    }

    public final List<GroupObject> groupObjects = new ArrayList<GroupObject>();
    private final String fileName;

    public HFRWavefrontObject(ResourceLocation resource) throws ModelFormatException {
        this.fileName = "assets/" + resource.getResourceDomain() + "/" + resource.getResourcePath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = HFRWavefrontObject.class.getClassLoader();
        }
        // Reads the model straight from the classpath, trying the context class loader first.
        // HBM's class loads it through the game's resource manager instead, so resource packs are
        // never consulted here.
        InputStream in = loader.getResourceAsStream(fileName);
        if (in == null) {
            throw new ModelFormatException("Model not found: " + fileName);
        }
        try {
            read(in);
        } catch (IOException e) {
            throw new ModelFormatException("IO Exception reading model " + fileName, e);
        }
    }

    private void read(InputStream in) throws IOException {
        List<float[]> positions = new ArrayList<float[]>();
        List<float[]> uvs = new ArrayList<float[]>();
        List<float[]> normals = new ArrayList<float[]>();
        GroupObject group = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\\s+");
                try {
                    if (parts[0].equals("v")) {
                        positions.add(floats(parts, 3));
                    } else if (parts[0].equals("vt")) {
                        float[] uv = floats(parts, 2);
                        uv[1] = 1F - uv[1]; // OBJ has v up, textures have v down
                        uvs.add(uv);
                    } else if (parts[0].equals("vn")) {
                        normals.add(floats(parts, 3));
                    } else if (parts[0].equals("g") || parts[0].equals("o")) {
                        group = new GroupObject(parts.length > 1 ? parts[1] : "");
                        groupObjects.add(group);
                    } else if (parts[0].equals("f")) {
                        if (group == null) {
                            group = new GroupObject("Default");
                            groupObjects.add(group);
                        }
                        group.faces.add(face(parts, positions, uvs, normals));
                    }
                } catch (RuntimeException e) {
                    throw new ModelFormatException("Error parsing line " + lineNumber + " of " + fileName + ": " + line, e);
                }
            }
        } finally {
            reader.close();
        }
    }

    private static float[] floats(String[] parts, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = Float.parseFloat(parts[i + 1]);
        }
        return values;
    }

    private static Face face(String[] parts, List<float[]> positions, List<float[]> uvs, List<float[]> normals) {
        int n = parts.length - 1;
        if (n < 3) {
            throw new IllegalArgumentException("a face needs at least 3 vertices");
        }
        float[][] v = new float[n][];
        float[][] t = new float[n][];
        float[][] nn = new float[n][];
        for (int i = 0; i < n; i++) {
            String[] idx = parts[i + 1].split("/");
            v[i] = get(positions, idx[0]);
            t[i] = idx.length > 1 && !idx[1].isEmpty() ? get(uvs, idx[1]) : null;
            nn[i] = idx.length > 2 && !idx[2].isEmpty() ? get(normals, idx[2]) : null;
        }
        float[] faceNormal = faceNormal(v);
        for (int i = 0; i < n; i++) {
            if (nn[i] == null) {
                nn[i] = faceNormal;
            }
        }
        return new Face(v, t, nn);
    }

    /** 1-based index, negative counts back from the end. */
    private static float[] get(List<float[]> list, String index) {
        int i = Integer.parseInt(index);
        return list.get(i < 0 ? list.size() + i : i - 1);
    }

    private static float[] faceNormal(float[][] v) {
        float ax = v[1][0] - v[0][0], ay = v[1][1] - v[0][1], az = v[1][2] - v[0][2];
        float bx = v[2][0] - v[0][0], by = v[2][1] - v[0][1], bz = v[2][2] - v[0][2];
        float x = ay * bz - az * by, y = az * bx - ax * bz, z = ax * by - ay * bx;
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        return len == 0F ? new float[] {0F, 0F, 0F} : new float[] {x / len, y / len, z / len};
    }

    /** Index triples of the triangles a polygon of n vertices splits into (a fan). */
    static int[] triangles(int n) {
        int[] out = new int[(n - 2) * 3];
        for (int i = 0; i < n - 2; i++) {
            out[i * 3] = 0;
            out[i * 3 + 1] = i + 1;
            out[i * 3 + 2] = i + 2;
        }
        return out;
    }

    public HFRWavefrontObjectVBO asVBO() {
        return new HFRWavefrontObjectVBO(this);
    }

    @Override
    public void renderAll() {
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78371_b(4); // GL_TRIANGLES
        for (GroupObject group : groupObjects) {
            tessellate(tess, group);
        }
        tess.func_78381_a();
    }

    @Override
    public void renderPart(String partName) {
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78371_b(4); // GL_TRIANGLES
        for (GroupObject group : groupObjects) {
            if (group.name.equalsIgnoreCase(partName)) {
                tessellate(tess, group);
            }
        }
        tess.func_78381_a();
    }

    private static void tessellate(Tessellator tess, GroupObject group) {
        for (Face face : group.faces) {
            for (int i : triangles(face.vertices.length)) {
                float[] p = face.vertices[i];
                float[] n = face.normals[i];
                tess.func_78375_b(n[0], n[1], n[2]);
                if (face.textureCoordinates[i] != null) {
                    tess.func_78374_a(p[0], p[1], p[2], face.textureCoordinates[i][0], face.textureCoordinates[i][1]);
                } else {
                    tess.func_78377_a(p[0], p[1], p[2]);
                }
            }
        }
    }
}
