// Stand-in for Angelica's net.coderbot.iris.pipeline.ShadowRenderer: the shadow pass. renderShadows draws the
// client world's tile entities through renderTileEntities (the point a mixin of this mod hooks into).
package net.coderbot.iris.pipeline;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;

public class ShadowRenderer {

    /** True while the shadow pass runs. */
    public static boolean ACTIVE;

    public void renderShadows(float partialTicks) {
        ACTIVE = true;
        try {
            renderTileEntities(partialTicks);
        } finally {
            ACTIVE = false;
        }
    }

    private int renderTileEntities(float partialTicks) {
        int count = 0;
        for (TileEntity te : Minecraft.func_71410_x().field_71441_e.getLoadedTileEntities()) {
            TileEntityRendererDispatcher.field_147556_a.func_147549_a(te,
                    te.field_145851_c - RenderManager.field_78725_b,
                    te.field_145848_d - RenderManager.field_78726_c,
                    te.field_145849_e - RenderManager.field_78723_d, partialTicks);
            count++;
        }
        return count;
    }
}
