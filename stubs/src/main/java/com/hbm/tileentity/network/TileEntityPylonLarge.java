// Stand-in for HBM's com.hbm.tileentity.network.TileEntityPylonLarge: the large pylon's tile, two wire mounts
// on the arms at the top.
package com.hbm.tileentity.network;

import net.minecraft.util.Vec3;

public class TileEntityPylonLarge extends TileEntityPylonBase {

    @Override
    public Vec3[] getMountPos() {
        return new Vec3[] {Vec3.func_72443_a(-1.0, 6.5, 0.5), Vec3.func_72443_a(2.0, 6.5, 0.5)};
    }
}
