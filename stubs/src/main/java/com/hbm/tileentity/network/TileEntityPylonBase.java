// Stand-in for HBM's com.hbm.tileentity.network.TileEntityPylonBase: a pylon with a wire colour, the positions
// of the pylons it is wired to, and its wire mount points (relative to its block).
package com.hbm.tileentity.network;

import java.util.ArrayList;
import java.util.List;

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
    }

    public abstract Vec3[] getMountPos();
}
