// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher
// (SRG names): the renderer map (filled when renderers are bound) and the draw call this mod uses.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {
    public static TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();

    public final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> field_147559_m =
        new HashMap<Class<? extends TileEntity>, TileEntitySpecialRenderer>();
    public TextureManager field_147553_e;

    /** Binds a renderer to a tile class (what ClientRegistry.bindTileEntitySpecialRenderer does). */
    public void bind(Class<? extends TileEntity> tileClass, TileEntitySpecialRenderer renderer) {
        field_147559_m.put(tileClass, renderer);
        renderer.func_147497_a(this);
    }

    /** The renderer for the tile's class, or the nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    public TileEntitySpecialRenderer func_147546_a(Class<? extends TileEntity> tileClass) {
        TileEntitySpecialRenderer renderer = field_147559_m.get(tileClass);
        if (renderer == null && tileClass != TileEntity.class && TileEntity.class.isAssignableFrom(tileClass.getSuperclass())) {
            renderer = func_147546_a((Class<? extends TileEntity>) tileClass.getSuperclass());
            if (renderer != null) {
                field_147559_m.put(tileClass, renderer);
            }
        }
        return renderer;
    }

    public TileEntitySpecialRenderer func_147547_b(TileEntity te) {
        return te == null ? null : func_147546_a(te.getClass());
    }

    public void func_147549_a(TileEntity te, double x, double y, double z, float partialTicks) {
        TileEntitySpecialRenderer renderer = func_147547_b(te);
        if (renderer != null) {
            renderer.func_147500_a(te, x, y, z, partialTicks);
        }
    }
}
