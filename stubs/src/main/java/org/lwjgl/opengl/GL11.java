// Stand-in for LWJGL 2's org.lwjgl.opengl.GL11: no native GL. Only the members this mod calls
// (plus glBindTexture and glLoadIdentity for the stand-in game); each call keeps plain GL state in
// static fields (capabilities, blend, depth, colour, matrix stack, attribute stack, client arrays).
// Every draw (glDrawArrays, or a Tessellator draw through record) goes to DRAWS with the state it
// was drawn in, and counts its vertices as samples for the running queries.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imitates the fixed-function GL calls by writing Java static fields, so no call reaches a driver
 * or raises a GL error. There is no glMatrixMode here, so every matrix call works on the single
 * modelview matrix.
 */
public final class GL11 {
    public static final int GL_ZERO = 0;
    public static final int GL_TRUE = 1;
    public static final int GL_ONE = 1;
    public static final int GL_TRIANGLES = 4;
    public static final int GL_TRIANGLE_FAN = 6;
    public static final int GL_QUADS = 7;
    public static final int GL_POLYGON_BIT = 8;
    public static final int GL_LIGHTING_BIT = 64;
    public static final int GL_ALWAYS = 519;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_BACK = 1029;
    public static final int GL_CULL_FACE = 2884;
    public static final int GL_LIGHTING = 2896;
    public static final int GL_FOG = 2912;
    public static final int GL_DEPTH_TEST = 2929;
    public static final int GL_DEPTH_FUNC = 2932;
    public static final int GL_ALPHA_TEST = 3008;
    public static final int GL_BLEND = 3042;
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_FLOAT = 5126;
    public static final int GL_FLAT = 7424;
    public static final int GL_SMOOTH = 7425;
    public static final int GL_COLOR_BUFFER_BIT = 16384;
    public static final int GL_POLYGON_OFFSET_FILL = 32823;
    public static final int GL_VERTEX_ARRAY = 32884;
    public static final int GL_NORMAL_ARRAY = 32885;
    public static final int GL_COLOR_ARRAY = 32886;
    public static final int GL_TEXTURE_COORD_ARRAY = 32888;
    public static final int GL_ALL_ATTRIB_BITS = 0xFFFFF;

    // --- plain state ---
    public static final Set<Integer> enabled = new HashSet<Integer>();
    /** Enabled client arrays; texture coordinate arrays are keyed per client texture unit (see clientArrayKey). */
    public static final Set<Integer> clientStates = new HashSet<Integer>();
    /** Array pointers by client array key: {size, type, stride, offset, bound array buffer}. */
    public static final Map<Integer, long[]> pointers = new HashMap<Integer, long[]>();
    public static int blendSrcRGB = GL_ONE, blendDstRGB = 0, blendSrcAlpha = GL_ONE, blendDstAlpha = 0;
    public static boolean depthMask = true;
    public static int depthFunc = 513; // GL_LESS
    public static final boolean[] colorMask = {true, true, true, true};
    public static int shadeModel = GL_SMOOTH;
    public static int cullFace = GL_BACK;
    public static float polygonOffsetFactor, polygonOffsetUnits;
    public static final float[] color = {1F, 1F, 1F, 1F};
    public static int boundTexture2D;
    /** Current modelview matrix, column-major, and the pushed ones. */
    public static float[] matrix = identity();
    public static final Deque<float[]> matrixStack = new ArrayDeque<float[]>();
    public static final Deque<Object[]> attribStack = new ArrayDeque<Object[]>();
    /** The draw log; the game clears it at the start of each frame. */
    public static final List<Draw> DRAWS = new ArrayList<Draw>();

    /** One draw: mode, vertices {x, y, z (modelview applied), u, v, r, g, b, a, lightX, lightY}, state. */
    public static class Draw {
        public final int mode, texture, buffer, depthFunc, blendSrc, blendDst;
        public final float[][] vertices;
        public final Set<Integer> enabled = new HashSet<Integer>(GL11.enabled);
        public final boolean depthMask = GL11.depthMask;
        public final boolean[] colorMask = GL11.colorMask.clone();
        public final float[] blendColor = GL14.blendColor.clone();

        Draw(int mode, float[][] vertices) {
            this.mode = mode;
            this.vertices = vertices;
            this.texture = boundTexture2D;
            this.buffer = GL15.boundArrayBuffer;
            this.depthFunc = GL11.depthFunc;
            this.blendSrc = blendSrcRGB;
            this.blendDst = blendDstRGB;
        }
    }

    private GL11() {
    }

    public static void glEnable(int cap) {
        enabled.add(cap);
    }

    public static void glDisable(int cap) {
        enabled.remove(cap);
    }

    public static boolean glIsEnabled(int cap) {
        return enabled.contains(cap);
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
        blendSrcRGB = blendSrcAlpha = sfactor;
        blendDstRGB = blendDstAlpha = dfactor;
    }

    public static void glDepthMask(boolean flag) {
        depthMask = flag;
    }

    public static void glDepthFunc(int func) {
        depthFunc = func;
    }

    public static int glGetInteger(int pname) {
        switch (pname) {
            case GL_DEPTH_FUNC:
                return depthFunc;
            case 32873: // GL_TEXTURE_BINDING_2D
                return boundTexture2D;
            case 2900: // GL_SHADE_MODEL
                return shadeModel;
            // Any other parameter name gives 0 here, where GL returns the actual value of that
            // state.
            default:
                return 0;
        }
    }

    public static void glColorMask(boolean r, boolean g, boolean b, boolean a) {
        colorMask[0] = r;
        colorMask[1] = g;
        colorMask[2] = b;
        colorMask[3] = a;
    }

    public static void glShadeModel(int mode) {
        shadeModel = mode;
    }

    public static void glCullFace(int mode) {
        cullFace = mode;
    }

    public static void glPolygonOffset(float factor, float units) {
        polygonOffsetFactor = factor;
        polygonOffsetUnits = units;
    }

    public static void glColor3f(float r, float g, float b) {
        glColor4f(r, g, b, 1F);
    }

    public static void glColor4f(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    public static void glBindTexture(int target, int texture) {
        // Targets other than GL_TEXTURE_2D are ignored here, while GL would bind the texture to
        // them.
        if (target == GL_TEXTURE_2D) {
            boundTexture2D = texture;
        }
    }

    // --- attribute stack: saves the whole plain state whatever the mask ---

    public static void glPushAttrib(int mask) {
        attribStack.push(new Object[] {new HashSet<Integer>(enabled),
            new int[] {blendSrcRGB, blendDstRGB, blendSrcAlpha, blendDstAlpha, depthFunc, shadeModel, cullFace},
            depthMask, colorMask.clone(), color.clone(), new float[] {polygonOffsetFactor, polygonOffsetUnits}});
    }

    @SuppressWarnings("unchecked")
    public static void glPopAttrib() {
        // An empty stack throws NoSuchElementException here, where GL instead reports a stack
        // underflow error and leaves the state unchanged.
        Object[] s = attribStack.pop();
        enabled.clear();
        enabled.addAll((Set<Integer>) s[0]);
        int[] i = (int[]) s[1];
        blendSrcRGB = i[0];
        blendDstRGB = i[1];
        blendSrcAlpha = i[2];
        blendDstAlpha = i[3];
        depthFunc = i[4];
        shadeModel = i[5];
        cullFace = i[6];
        depthMask = (Boolean) s[2];
        System.arraycopy((boolean[]) s[3], 0, colorMask, 0, 4);
        System.arraycopy((float[]) s[4], 0, color, 0, 4);
        polygonOffsetFactor = ((float[]) s[5])[0];
        polygonOffsetUnits = ((float[]) s[5])[1];
    }

    // --- modelview matrix ---

    public static void glLoadIdentity() {
        matrix = identity();
    }

    public static void glPushMatrix() {
        matrixStack.push(matrix.clone());
    }

    public static void glPopMatrix() {
        // An empty stack throws NoSuchElementException here, where GL reports a stack underflow
        // error and keeps the current matrix.
        matrix = matrixStack.pop();
    }

    public static void glTranslated(double x, double y, double z) {
        glTranslatef((float) x, (float) y, (float) z);
    }

    public static void glTranslatef(float x, float y, float z) {
        float[] m = identity();
        m[12] = x;
        m[13] = y;
        m[14] = z;
        multiply(m);
    }

    public static void glScaled(double x, double y, double z) {
        glScalef((float) x, (float) y, (float) z);
    }

    public static void glScalef(float x, float y, float z) {
        float[] m = identity();
        m[0] = x;
        m[5] = y;
        m[10] = z;
        multiply(m);
    }

    /** Rotation by angle degrees around the axis (x, y, z), as glRotate defines it. */
    public static void glRotatef(float angle, float x, float y, float z) {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        if (len == 0F) {
            return;
        }
        x /= len;
        y /= len;
        z /= len;
        float c = (float) Math.cos(Math.toRadians(angle));
        float s = (float) Math.sin(Math.toRadians(angle));
        float t = 1F - c;
        float[] m = identity();
        m[0] = x * x * t + c;
        m[1] = y * x * t + z * s;
        m[2] = x * z * t - y * s;
        m[4] = x * y * t - z * s;
        m[5] = y * y * t + c;
        m[6] = y * z * t + x * s;
        m[8] = x * z * t + y * s;
        m[9] = y * z * t - x * s;
        m[10] = z * z * t + c;
        multiply(m);
    }

    /** Transforms a point by the current modelview matrix. */
    public static float[] transform(float x, float y, float z) {
        float[] m = matrix;
        return new float[] {m[0] * x + m[4] * y + m[8] * z + m[12], m[1] * x + m[5] * y + m[9] * z + m[13],
            m[2] * x + m[6] * y + m[10] * z + m[14]};
    }

    private static float[] identity() {
        float[] m = new float[16];
        m[0] = m[5] = m[10] = m[15] = 1F;
        return m;
    }

    private static void multiply(float[] r) {
        float[] out = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0F;
                for (int k = 0; k < 4; k++) {
                    sum += matrix[k * 4 + row] * r[col * 4 + k];
                }
                out[col * 4 + row] = sum;
            }
        }
        matrix = out;
    }

    // --- client arrays ---

    /** Texture coordinate arrays belong to the client active texture unit (GL13); other arrays do not. */
    public static int clientArrayKey(int array) {
        return array == GL_TEXTURE_COORD_ARRAY ? array + (GL13.clientActiveTexture - GL13.GL_TEXTURE0) * 1000000 : array;
    }

    public static void glEnableClientState(int cap) {
        clientStates.add(clientArrayKey(cap));
    }

    public static void glDisableClientState(int cap) {
        clientStates.remove(clientArrayKey(cap));
    }

    public static void glVertexPointer(int size, int type, int stride, long pointerBufferOffset) {
        pointer(GL_VERTEX_ARRAY, size, type, stride, pointerBufferOffset);
    }

    public static void glTexCoordPointer(int size, int type, int stride, long pointerBufferOffset) {
        pointer(GL_TEXTURE_COORD_ARRAY, size, type, stride, pointerBufferOffset);
    }

    public static void glColorPointer(int size, int type, int stride, long pointerBufferOffset) {
        pointer(GL_COLOR_ARRAY, size, type, stride, pointerBufferOffset);
    }

    public static void glNormalPointer(int type, int stride, long pointerBufferOffset) {
        pointer(GL_NORMAL_ARRAY, 3, type, stride, pointerBufferOffset);
    }

    private static void pointer(int array, int size, int type, int stride, long offset) {
        pointers.put(clientArrayKey(array), new long[] {size, type, stride, offset, GL15.boundArrayBuffer});
    }

    /** Draws from the bound array buffer through the enabled arrays; colour and light default to the current ones. */
    public static void glDrawArrays(int mode, int first, int count) {
        java.nio.ByteBuffer data = GL15.buffers.get(GL15.boundArrayBuffer);
        float[][] out = new float[count][];
        for (int i = 0; i < count; i++) {
            float[] v = {0F, 0F, 0F, 0F, 0F, color[0], color[1], color[2], color[3], -1F, -1F};
            read(data, GL_VERTEX_ARRAY, first + i, v, 0);
            read(data, clientArrayKey(GL_TEXTURE_COORD_ARRAY), first + i, v, 3);
            read(data, GL_COLOR_ARRAY, first + i, v, 5);
            read(data, GL_TEXTURE_COORD_ARRAY + (GL13.GL_TEXTURE1 - GL13.GL_TEXTURE0) * 1000000, first + i, v, 9);
            out[i] = v;
        }
        record(mode, out);
    }

    private static void read(java.nio.ByteBuffer data, int key, int index, float[] v, int at) {
        long[] p = pointers.get(key);
        if (data == null || p == null || !clientStates.contains(key)) {
            return;
        }
        for (int c = 0; c < p[0]; c++) {
            // Each component is read as a 4-byte float whatever type the pointer call gave. A
            // stride of 0 reads the first vertex for every index, where GL takes a stride of 0 to
            // mean tightly packed.
            v[at + c] = data.getFloat((int) (p[3] + index * p[2] + c * 4));
        }
    }

    /** Logs a draw: applies the modelview to each position, fills an unset light (-1) from texture unit 1. */
    public static void record(int mode, float[][] vertices) {
        float[] light = GL13.multiTexCoords.get(GL13.GL_TEXTURE1);
        for (float[] v : vertices) {
            System.arraycopy(transform(v[0], v[1], v[2]), 0, v, 0, 3);
            if (v[9] < 0F) {
                v[9] = light == null ? 0F : light[0];
                v[10] = light == null ? 0F : light[1];
            }
        }
        DRAWS.add(new Draw(mode, vertices));
        GL15.countSamples(vertices.length);
    }
}
