// Stand-in for LWJGL 2's org.lwjgl.opengl.GL12: only the constant this mod uses.
package org.lwjgl.opengl;

public final class GL12 {
    public static final int GL_RESCALE_NORMAL = 32826;

    private GL12() {
    }
}
