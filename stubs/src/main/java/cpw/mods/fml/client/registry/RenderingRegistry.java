// Stand-in for FML 1.7.10's cpw.mods.fml.client.registry.RenderingRegistry: hands out render ids and keeps
// block rendering handlers by id.
package cpw.mods.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenderingRegistry {

    /** Vanilla uses render types up to 41; mod ids start after them. */
    private static int nextRenderId = 42;

    public static final Map<Integer, ISimpleBlockRenderingHandler> BLOCK_HANDLERS = new LinkedHashMap<Integer, ISimpleBlockRenderingHandler>();

    public static int getNextAvailableRenderId() {
        return nextRenderId++;
    }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        registerBlockHandler(handler.getRenderId(), handler);
    }

    public static void registerBlockHandler(int renderId, ISimpleBlockRenderingHandler handler) {
        BLOCK_HANDLERS.put(renderId, handler);
    }

    public static ISimpleBlockRenderingHandler getBlockHandler(int renderId) {
        return BLOCK_HANDLERS.get(renderId);
    }
}
