// Stand-in for LWJGL 2's org.lwjgl.opengl.GL13: texture units, used by the stand-in
// OpenGlHelper (the mod does not call it directly); plain state only.
package org.lwjgl.opengl;

import java.util.HashMap;
import java.util.Map;

public final class GL13 {
    public static final int GL_TEXTURE0 = 33984;
    public static final int GL_TEXTURE1 = 33985;

    public static int clientActiveTexture = GL_TEXTURE0;
    /** Current texture coordinates per texture unit, as set by glMultiTexCoord2f. */
    public static final Map<Integer, float[]> multiTexCoords = new HashMap<Integer, float[]>();

    private GL13() {
    }

    public static void glClientActiveTexture(int texture) {
        clientActiveTexture = texture;
    }

    public static void glMultiTexCoord2f(int target, float s, float t) {
        multiTexCoords.put(target, new float[] {s, t});
    }
}
