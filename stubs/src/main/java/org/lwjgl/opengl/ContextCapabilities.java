// Stand-in for LWJGL 2's org.lwjgl.opengl.ContextCapabilities: only the member this mod reads.
package org.lwjgl.opengl;

public class ContextCapabilities {
    public final boolean OpenGL33;

    public ContextCapabilities(boolean openGL33) {
        this.OpenGL33 = openGL33;
    }
}
