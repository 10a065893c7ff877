// Stand-in for HBM's com.hbm.render.tileentity.RenderPylonBase (a mixin target of the mod): the
// base pylon renderer. renderLinesGeneric draws one straight wire per mount point to each wired
// pylon, as GL_LINES through the Tessellator, in the pylon's colour.
package com.hbm.render.tileentity;

import com.hbm.tileentity.network.TileEntityPylonBase;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class RenderPylonBase extends TileEntitySpecialRenderer {
    private static final int DEFAULT_COLOR = 0x404040;

    public void renderLinesGeneric(TileEntityPylonBase pyl, double x, double y, double z) {
        World world = pyl.func_145831_w();
        if (world == null || pyl.getConnected().isEmpty()) {
            return;
        }
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78371_b(1); // GL_LINES
        tess.func_78378_d(pyl.color != 0 ? pyl.color : DEFAULT_COLOR);
        Vec3[] mine = pyl.getMountPos();
        for (int[] pos : pyl.getConnected()) {
            TileEntity te = world.func_147438_o(pos[0], pos[1], pos[2]);
            if (!(te instanceof TileEntityPylonBase)) {
                continue;
            }
            Vec3[] theirs = ((TileEntityPylonBase) te).getMountPos();
            double dx = pos[0] - pyl.field_145851_c;
            double dy = pos[1] - pyl.field_145848_d;
            double dz = pos[2] - pyl.field_145849_e;
            for (int i = 0; i < Math.min(mine.length, theirs.length); i++) {
                tess.func_78377_a(x + mine[i].field_72450_a, y + mine[i].field_72448_b, z + mine[i].field_72449_c);
                tess.func_78377_a(x + dx + theirs[i].field_72450_a, y + dy + theirs[i].field_72448_b, z + dz + theirs[i].field_72449_c);
            }
        }
        tess.func_78381_a();
    }
}
