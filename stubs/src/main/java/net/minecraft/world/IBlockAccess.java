// Stand-in for Minecraft 1.7.10's net.minecraft.world.IBlockAccess (SRG names): only the members this mod calls.
package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {

    /** getTileEntity */
    TileEntity func_147438_o(int x, int y, int z);

    /** getBlockMetadata */
    int func_72805_g(int x, int y, int z);
}
