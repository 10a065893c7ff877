// Stand-in for FML 1.7.10's cpw.mods.fml.client.registry.ClientRegistry: keeps registered key bindings and
// tile entity renderers in plain lists and maps.
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

/**
 * Records registrations in public static collections.
 */
public class ClientRegistry {

    public static final List<KeyBinding> KEY_BINDINGS = new ArrayList<KeyBinding>();
    public static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> TILE_RENDERERS =
            new LinkedHashMap<Class<? extends TileEntity>, TileEntitySpecialRenderer>();

    public static void registerKeyBinding(KeyBinding key) {
        // Only listed here; FML adds it to the game settings' key bindings.
        KEY_BINDINGS.add(key);
    }

    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tileEntityClass, TileEntitySpecialRenderer specialRenderer) {
        TILE_RENDERERS.put(tileEntityClass, specialRenderer);
        TileEntityRendererDispatcher.field_147556_a.bind(tileEntityClass, specialRenderer);
    }
}
