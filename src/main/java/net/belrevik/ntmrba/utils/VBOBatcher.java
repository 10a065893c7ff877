/*
 * Batches vertices into one interleaved float array of 14 floats each, uploads it to a single GL
 * buffer object, and draws it with client-state arrays. The shared INSTANCE creates the buffer
 * when it gets CLIENT_JOIN and deletes it on CLIENT_LEAVE, both run on the main thread. Callers
 * use it in order: startDrawing(mode), then state setters and vertex calls, then finishDrawing.
 * Position, texture, colour, normal and brightness persist until changed and are copied into every
 * vertex. Reaching MAX_VERT flushes the batch automatically and keeps the mode and state.
 */
package net.belrevik.ntmrba.utils;

import java.nio.FloatBuffer;

import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerListener;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

public class VBOBatcher implements ClientManagerListener {
    public static final VBOBatcher INSTANCE = new VBOBatcher();

    /**
     * 99996 is divisible by both 3 and 4, so an automatic flush lands on a triangle or quad
     * boundary when vertices come in whole primitives.
     */
    private static final int MAX_VERT = 99996; // Max vertices per batch
    private static final int STRIDE_F = 14; // 3(vertex) + 2(tex) + 4(color) + 3(normal) + 2(brightness)
    /**
     * 56 bytes per vertex. The byte offsets used in draw are position 0, texture 12, colour 20,
     * normal 36, brightness 48.
     */
    private static final int STRIDE_B = STRIDE_F * 4; // 14 * 4 bytes per element (float)
    private final float[] va = new float[MAX_VERT * STRIDE_F];
    private int index = 0;
    /**
     * Same capacity as va, so the put in finishDrawing always fits.
     */
    private final FloatBuffer buffer = BufferUtils.createFloatBuffer(MAX_VERT * STRIDE_F);
    private int vbo;
    private int vertices = 0;
    private boolean wasInit = false;
    private int drawMode = 0;

    private float OX, OY, OZ; // translation
    private float U, V; // texture
    private float R = 1.0F, G = 1.0F, B = 1.0F, A = 1.0F; // color
    private float NX, NY, NZ; // normal
    private float BX, BY; // brightness

    @Override
    public void onEvent(EventType event, float partialTicks) {
        switch (event) {
            case CLIENT_JOIN:
                UtilsClient.scheduleOnMain(INSTANCE::init);
                break;
            case CLIENT_LEAVE:
                UtilsClient.scheduleOnMain(INSTANCE::cleanup);
                break;
            default:
                break;
        }
    }

    /**
     * Initializes VBO state for being used by start drawing
     */
    public void init() {
        // Repeated joins do not allocate a second buffer. The storage is reserved with no data:
        // 99996 * 56 = 5,599,776 bytes, later filled from offset 0 by finishDrawing.
        if (this.wasInit) return;
        this.vbo = GL15.glGenBuffers();
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.vbo);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, MAX_VERT * STRIDE_B, GL15.GL_STREAM_DRAW);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0); // Unbind
        this.wasInit = true;
    }

    public void cleanup() {
        if (!this.wasInit) return;
        GL15.glDeleteBuffers(this.vbo);
        reset(true);
        this.wasInit = false;
    }

    /**
     * Starts drawing
     * @param draw OpenGL primitive mode to enable, for example:
     * GL_TRIANGLES, GL_QUADS, GL_LINES
     */
    public void startDrawing(int draw) {
        reset(true);
        drawMode = draw;
    }

    /**
     * Clears the batch; when manual, also resets the vertex state to default
     */
    public void reset(boolean manual) {
        this.vertices = 0;
        this.index = 0;
        if(manual) {
            this.drawMode = 0;

            this.OX = this.OY = this.OZ = 0.0f; // translation
            this.U = this.V = 0.0f; // texture
            this.R = this.G = this.B = this.A = 1.0F; // color
            this.NX = this.NY = this.NZ = 0.0f; // normal
            this.BX = this.BY = 0.0f; // brightness
        }
        this.buffer.clear();
    }

    /**
     * Set global position offset for all vertices in this batch.
     */
    public void translation(float ox, float oy, float oz) {
        this.OX = ox;
        this.OY = oy;
        this.OZ = oz;
    }

    /**
     * Sets the texture coordinates for the next vertex.
     */
    public void texture(float u, float v) {
        this.U = u;
        this.V = v;
    }

    /**
     * Color (floating point of 0-1).
     */
    public void color(float r, float g, float b, float a) {
        this.R = r;
        this.G = g;
        this.B = b;
        this.A = a;
    }

    /**
     * Color (int of 0-255).
     */
    public void colorO(int r, int g, int b) {
        color(r / 255F, g / 255F, b / 255F, 1.0F);
    }

    /**
     * Color int (of 0-16777215)
     */
    public void colorOI(int packed) {
        // Bits above the low 24 are ignored and alpha is forced to 1. For example, 0xFF8000 gives
        // 1.0, about 0.502, and 0.0.
        colorO((packed >> 16) & 0xFF, (packed >> 8) & 0xFF, packed & 0xFF);
    }

    public void normal(float nx, float ny, float nz) {
        this.NX = nx;
        this.NY = ny;
        this.NZ = nz;
    }

    /**
     * The low 16 bits go to BX and the high 16 bits to BY. For example, 0x00F000F0 gives 240 and
     * 240.
     */
    public void brightnessP(int packed) {
        final int bl = packed & 0xFFFF;
        final int sl = (packed >> 16) & 0xFFFF;
        this.BX = bl;
        this.BY = sl;
    }

    public void brightness(float bx, float by) {
        this.BX = bx;
        this.BY = by;
    }

    /**
     * Emits a vertex with all currently set state
     */
    public void vertex(float x, float y, float z) {
        // A full batch is drawn before this vertex is written, and index restarts at 0.
        if(this.vertices >= MAX_VERT) finishDrawing(false);

        int idx = this.index;

        // The translation shifts only the position, not the normal or texture values.
        va[idx++] = x + OX;
        va[idx++] = y + OY;
        va[idx++] = z + OZ;

        va[idx++] = U;
        va[idx++] = V;

        va[idx++] = R;
        va[idx++] = G;
        va[idx++] = B;
        va[idx++] = A;

        va[idx++] = NX;
        va[idx++] = NY;
        va[idx++] = NZ;

        va[idx++] = BX;
        va[idx++] = BY;

        this.index = idx;
        this.vertices++;
    }

    public void vertexUV(float x, float y, float z, float u, float v) {
        texture(u, v);
        vertex(x, y, z);
    }

    public void finishDrawing(boolean manual) {
        // An empty batch returns before any GL call and before the reset, so with manual true the
        // mode and vertex state stay as they were.
        if (vertices == 0) return;
        this.buffer.put(va, 0, index); // copy from CPU
        this.buffer.flip();             // prepare for read
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vbo);
        // Writes from offset 0, overwriting the previous batch in the same buffer.
        GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, 0, buffer);
        draw();
        reset(manual);
    }

    private void draw() {
        // --- vertex attributes ---
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
        GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);

        GL11.glVertexPointer(3, GL11.GL_FLOAT, STRIDE_B, 0);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, STRIDE_B, 12);
        GL11.glColorPointer(4, GL11.GL_FLOAT, STRIDE_B, 20);
        GL11.glNormalPointer(GL11.GL_FLOAT, STRIDE_B, 36);

        // --- brightness unit ---
        OpenGlHelper.func_77472_b(OpenGlHelper.field_77476_b);
        GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, STRIDE_B, 48);

        // --- restore main unit ---
        OpenGlHelper.func_77472_b(OpenGlHelper.field_77478_a);

        GL11.glDrawArrays(drawMode, 0, vertices);

        // Disable brightness unit
        OpenGlHelper.func_77472_b(OpenGlHelper.field_77476_b);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);

        // Restore main unit
        OpenGlHelper.func_77472_b(OpenGlHelper.field_77478_a);

        GL11.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);

        // With a buffer still bound, later gl*Pointer calls elsewhere would treat their arguments
        // as offsets into it, so it is unbound here.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
    }
}
