// Stand-in for HBM's com.hbm.tileentity.network.TileEntityCableBaseNT: a power cable tile (no power network here).
package com.hbm.tileentity.network;

import net.minecraft.tileentity.TileEntity;

public class TileEntityCableBaseNT extends TileEntity {
}
