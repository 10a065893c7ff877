/*
 * Declares calls into BlockDummyable's direction, core-metadata and placement-check methods; code
 * casts a BlockDummyable to this interface to reach them once the mixin adds it.
 */
package net.belrevik.ntmrba.mixinHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public interface BlockDummyableAccessor {
    ForgeDirection invokeGetDirModified(ForgeDirection dir);

    int invokeGetMetaForCore(World world, int x, int y, int z, EntityPlayer player, int side);

    boolean invokeCheckRequirement(World world, int x, int y, int z, ForgeDirection dir, int height);
}
