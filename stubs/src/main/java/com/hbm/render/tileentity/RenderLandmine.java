// Stand-in for HBM's com.hbm.render.tileentity.RenderLandmine: the mine drawn as one flat quad.
package com.hbm.render.tileentity;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

/**
 * Draws one flat unit quad 0.1 above the block, binding no texture.
 */
public class RenderLandmine extends TileEntitySpecialRenderer {

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float partialTicks) {
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78374_a(x, y + 0.1, z, 0, 0);
        tess.func_78374_a(x, y + 0.1, z + 1, 0, 1);
        tess.func_78374_a(x + 1, y + 0.1, z + 1, 1, 1);
        tess.func_78374_a(x + 1, y + 0.1, z, 1, 0);
        tess.func_78381_a();
    }
}
