// Stand-in for LWJGL 2's org.lwjgl.opengl.GLContext: only the member this mod calls. The
// capabilities are a plain field the stand-in game may replace (an OpenGL 3.3 context by default).
package org.lwjgl.opengl;

public class GLContext {
    public static ContextCapabilities capabilities = new ContextCapabilities(true);

    /**
     * Same value on every thread, unlike LWJGL's per-context capabilities.
     */
    public static ContextCapabilities getCapabilities() {
        return capabilities;
    }
}
