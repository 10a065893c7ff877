// Stand-in for HBM's com.hbm.tileentity.bomb.TileEntityLandmine: the mine's tile (no state here).
package com.hbm.tileentity.bomb;

import net.minecraft.tileentity.TileEntity;

public class TileEntityLandmine extends TileEntity {
}
