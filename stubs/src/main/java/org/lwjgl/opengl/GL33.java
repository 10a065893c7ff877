// Stand-in for LWJGL 2's org.lwjgl.opengl.GL33: only the constant this mod uses.
package org.lwjgl.opengl;

public final class GL33 {
    public static final int GL_ANY_SAMPLES_PASSED = 35887;

    private GL33() {
    }
}
