// Stand-in for HBM's com.hbm.blocks.BlockDummyable: the base block of the other mod's multiblocks. Dimensions
// are {up, down, north, south, west, east} extents around the core for a multiblock facing north; the
// protected placement hooks are what this mod reaches through invokers.
package com.hbm.blocks;

import com.hbm.handler.MultiblockHandlerXR;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public abstract class BlockDummyable extends BlockContainer {

    public BlockDummyable(Material material) {
        super(material);
    }

    public abstract int[] getDimensions();

    /** How far the core sits from the block the player placed against. */
    public abstract int getOffset();

    public int getHeightOffset() {
        return 0;
    }

    protected ForgeDirection getDirModified(ForgeDirection dir) {
        return dir;
    }

    protected int getMetaForCore(World world, int x, int y, int z, EntityPlayer player, int original) {
        return original;
    }

    /** True when the space the multiblock would fill, seen from (x, y, z), is free. */
    protected boolean checkRequirement(World world, int x, int y, int z, ForgeDirection dir, int o) {
        return MultiblockHandlerXR.checkSpace(world, x + dir.offsetX * o, y + dir.offsetY * o, z + dir.offsetZ * o,
                getDimensions(), x, y, z, dir);
    }
}
