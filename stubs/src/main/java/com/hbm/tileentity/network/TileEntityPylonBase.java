// Stand-in for HBM's com.hbm.tileentity.network.TileEntityPylonBase (a mixin target of the mod): a pylon with a
// wire colour, the positions of the pylons it is wired to (what the wiring tool sets on the server), and its
// wire mount points (relative to its block). Colour and wires are saved and sent to the client.
package com.hbm.tileentity.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.Vec3;

public abstract class TileEntityPylonBase extends TileEntityCableBaseNT {

    /** Wire colour as 0xRRGGBB; 0 means the default colour. */
    public int color;

    protected List<int[]> connected = new ArrayList<int[]>();

    public List<int[]> getConnected() {
        return connected;
    }

    public void addConnection(int x, int y, int z) {
        connected.add(new int[] {x, y, z});
        if (func_145830_o()) field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    public abstract Vec3[] getMountPos();

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        color = nbt.getInteger("color");
        int[] wires = nbt.func_74759_k("wires");
        connected.clear();
        for (int i = 0; i + 2 < wires.length; i += 3) connected.add(new int[] {wires[i], wires[i + 1], wires[i + 2]});
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        nbt.setInteger("color", color);
        int[] wires = new int[connected.size() * 3];
        for (int i = 0; i < connected.size(); i++) System.arraycopy(connected.get(i), 0, wires, i * 3, 3);
        nbt.func_74783_a("wires", wires);
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbt = new NBTTagCompound();
        func_145841_b(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
}
