// Stand-in for HBM's com.hbm.interfaces.ICopiable: settings that the other mod's copy tool reads and pastes.
package com.hbm.interfaces;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public interface ICopiable {

    NBTTagCompound getSettings(World world, int x, int y, int z);

    void pasteSettings(NBTTagCompound nbt, int index, World world, EntityPlayer player, int x, int y, int z);
}
