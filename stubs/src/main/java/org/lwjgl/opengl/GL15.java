// Stand-in for LWJGL 2's org.lwjgl.opengl.GL15: no native GL. Only the members this mod calls
// (plus glBufferData with a FloatBuffer for the stand-in HFRWavefrontObjectVBO). Buffers keep
// their contents as bytes; a query's result is the number of vertices drawn between its begin and end.
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class GL15 {
    public static final int GL_QUERY_RESULT = 34918;
    public static final int GL_QUERY_RESULT_AVAILABLE = 34919;
    public static final int GL_ARRAY_BUFFER = 34962;
    public static final int GL_STREAM_DRAW = 35040;
    public static final int GL_SAMPLES_PASSED = 35092;

    private static int nextBuffer = 1;
    private static int nextQuery = 1;
    /** Live buffers and their data store. */
    public static final Map<Integer, ByteBuffer> buffers = new HashMap<Integer, ByteBuffer>();
    public static int boundArrayBuffer;
    /** Live query ids, the query running per target, and the ended ones with their sample count. */
    public static final Set<Integer> queries = new HashSet<Integer>();
    public static final Map<Integer, Integer> activeQueries = new HashMap<Integer, Integer>();
    public static final Map<Integer, Integer> QUERY_RESULTS = new HashMap<Integer, Integer>();
    public static final Set<Integer> endedQueries = new HashSet<Integer>();

    private GL15() {
    }

    public static int glGenBuffers() {
        int id = nextBuffer++;
        buffers.put(id, ByteBuffer.allocate(0).order(ByteOrder.nativeOrder()));
        return id;
    }

    public static void glBindBuffer(int target, int buffer) {
        if (target == GL_ARRAY_BUFFER) {
            boundArrayBuffer = buffer;
        }
    }

    public static void glBufferData(int target, long size, int usage) {
        if (target == GL_ARRAY_BUFFER && boundArrayBuffer != 0) {
            buffers.put(boundArrayBuffer, ByteBuffer.allocate((int) size).order(ByteOrder.nativeOrder()));
        }
    }

    public static void glBufferData(int target, FloatBuffer data, int usage) {
        glBufferData(target, data.remaining() * 4L, usage);
        glBufferSubData(target, 0L, data);
    }

    public static void glBufferSubData(int target, long offset, FloatBuffer data) {
        if (target != GL_ARRAY_BUFFER || boundArrayBuffer == 0) {
            return;
        }
        ByteBuffer store = buffers.get(boundArrayBuffer);
        FloatBuffer src = data.duplicate();
        int pos = (int) offset;
        while (src.hasRemaining()) {
            // Writing past the store throws IndexOutOfBoundsException here, whereas GL raises
            // GL_INVALID_VALUE and writes nothing.
            store.putFloat(pos, src.get());
            pos += 4;
        }
    }

    public static void glDeleteBuffers(int buffer) {
        buffers.remove(buffer);
        if (boundArrayBuffer == buffer) {
            boundArrayBuffer = 0;
        }
    }

    public static int glGenQueries() {
        int id = nextQuery++;
        queries.add(id);
        return id;
    }

    public static void glDeleteQueries(int id) {
        queries.remove(id);
        QUERY_RESULTS.remove(id);
        endedQueries.remove(id);
    }

    public static void glBeginQuery(int target, int id) {
        activeQueries.put(target, id);
        endedQueries.remove(id);
        QUERY_RESULTS.put(id, 0);
    }

    public static void glEndQuery(int target) {
        Integer id = activeQueries.remove(target);
        if (id != null) {
            endedQueries.add(id);
        }
    }

    /** Called by each draw: its vertices pass for every running query. */
    static void countSamples(int vertices) {
        for (Integer id : activeQueries.values()) {
            QUERY_RESULTS.put(id, QUERY_RESULTS.get(id) + vertices);
        }
    }

    public static int glGetQueryObjecti(int id, int pname) {
        if (pname == GL_QUERY_RESULT_AVAILABLE) {
            // The result is available as soon as the query ends, whereas GL may report false for a
            // while after that.
            return endedQueries.contains(id) ? GL11.GL_TRUE : 0;
        }
        if (pname == GL_QUERY_RESULT) {
            Integer samples = QUERY_RESULTS.get(id);
            return samples == null ? 0 : samples;
        }
        return 0;
    }
}
