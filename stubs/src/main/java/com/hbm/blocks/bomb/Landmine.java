// Stand-in for HBM's com.hbm.blocks.bomb.Landmine: a mine block holding a TileEntityLandmine.
package com.hbm.blocks.bomb;

import com.hbm.tileentity.bomb.TileEntityLandmine;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class Landmine extends BlockContainer {

    public Landmine() {
        super(Material.field_151573_f);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityLandmine();
    }
}
