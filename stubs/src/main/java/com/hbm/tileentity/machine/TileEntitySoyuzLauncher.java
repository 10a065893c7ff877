// Stand-in for HBM's com.hbm.tileentity.machine.TileEntitySoyuzLauncher: the launcher's tile, known to this mod
// only by its class.
package com.hbm.tileentity.machine;

import net.minecraft.tileentity.TileEntity;

public class TileEntitySoyuzLauncher extends TileEntity {
}
