// Stand-in for HBM's com.hbm.blocks.network.PylonLarge: the large pylon, a multiblock 7 blocks tall on a 3x3
// base; its core (meta 12 and up) holds a TileEntityPylonLarge. The other blocks of the structure are not made.
package com.hbm.blocks.network;

import com.hbm.blocks.BlockDummyable;
import com.hbm.tileentity.network.TileEntityPylonLarge;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class PylonLarge extends BlockDummyable {

    public PylonLarge() {
        super(Material.field_151573_f);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return meta >= 12 ? new TileEntityPylonLarge() : null;
    }

    @Override
    public int[] getDimensions() {
        return new int[] {6, 0, 1, 1, 1, 1};
    }

    @Override
    public int getOffset() {
        return 1;
    }

    @Override
    public int func_149645_b() {
        return -1;
    }
}
