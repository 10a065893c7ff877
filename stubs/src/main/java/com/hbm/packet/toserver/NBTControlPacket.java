// Stand-in for HBM's com.hbm.packet.toserver.NBTControlPacket: NBT data for the IControlReceiver tile at a
// position; on the server the tile takes it only if it grants the sending player permission.
package com.hbm.packet.toserver;

import com.hbm.interfaces.IControlReceiver;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class NBTControlPacket implements IMessage {

    public final NBTTagCompound nbt;
    public final int x;
    public final int y;
    public final int z;

    public NBTControlPacket(NBTTagCompound nbt, int x, int y, int z) {
        this.nbt = nbt;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Server side: hands the data to the tile at the position, as the other mod's handler does. */
    public void handle(World world, EntityPlayer player) {
        TileEntity te = world.func_147438_o(x, y, z);
        if (te instanceof IControlReceiver) {
            IControlReceiver receiver = (IControlReceiver) te;
            if (receiver.hasPermission(player)) {
                receiver.receiveControl(nbt);
            }
        }
    }
}
