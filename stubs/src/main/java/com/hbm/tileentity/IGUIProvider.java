// Stand-in for HBM's com.hbm.tileentity.IGUIProvider: a tile or block that gives the screen (client) and the
// container (server) for the other mod's GUI handler.
package com.hbm.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public interface IGUIProvider {

    Container provideContainer(int ID, EntityPlayer player, World world, int x, int y, int z);

    Object provideGUI(int ID, EntityPlayer player, World world, int x, int y, int z);
}
