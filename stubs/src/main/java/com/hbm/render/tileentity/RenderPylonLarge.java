// Stand-in for HBM's com.hbm.render.tileentity.RenderPylonLarge: the large pylon's tile renderer, a mast drawn
// as one textured quad, then its wires through RenderPylonBase.renderLinesGeneric.
package com.hbm.render.tileentity;

import com.hbm.tileentity.network.TileEntityPylonBase;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class RenderPylonLarge extends RenderPylonBase {
    private static final ResourceLocation TEXTURE = new ResourceLocation("hbm", "textures/models/network/pylon_large.png");

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float partialTicks) {
        func_147499_a(TEXTURE);
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78374_a(x, y, z + 0.5, 0, 1);
        tess.func_78374_a(x + 1, y, z + 0.5, 1, 1);
        tess.func_78374_a(x + 1, y + 7, z + 0.5, 1, 0);
        tess.func_78374_a(x, y + 7, z + 0.5, 0, 0);
        tess.func_78381_a();
        renderLinesGeneric((TileEntityPylonBase) te, x, y, z);
    }
}
