// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher
// (SRG names): the renderer map (filled when renderers are bound) and the draw call this mod uses,
// plus func_147544_a (renderTileEntity), which the stand-in frame calls for each tile: within the
// tile's max render distance of the camera, lit by the world's light at the tile.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderManager;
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

    public void func_147544_a(TileEntity te, float partialTicks) {
        double x = te.field_145851_c - RenderManager.field_78725_b, y = te.field_145848_d - RenderManager.field_78726_c,
            z = te.field_145849_e - RenderManager.field_78723_d;
        if ((x + 0.5) * (x + 0.5) + (y + 0.5) * (y + 0.5) + (z + 0.5) * (z + 0.5) < te.func_145833_n()) {
            int light = te.func_145831_w().func_72802_i(te.field_145851_c, te.field_145848_d, te.field_145849_e, 0);
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, light & 0xFFFF, light >> 16);
            func_147549_a(te, x, y, z, partialTicks);
        }
    }

    public void func_147549_a(TileEntity te, double x, double y, double z, float partialTicks) {
        TileEntitySpecialRenderer renderer = func_147547_b(te);
        if (renderer != null) {
            // Exceptions pass straight out here; Minecraft wraps them in a crash report.
            renderer.func_147500_a(te, x, y, z, partialTicks);
        }
    }
}
