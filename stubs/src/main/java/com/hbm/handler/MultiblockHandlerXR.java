// Stand-in for HBM's com.hbm.handler.MultiblockHandlerXR: turns multiblock dimensions to a facing and checks
// that the space is free.
package com.hbm.handler;

import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class MultiblockHandlerXR {

    /** Horizontal ForgeDirection ordinals (north, east, south, west) in clockwise order. */
    private static final int[] CLOCKWISE = {2, 5, 3, 4};

    /**
     * Dimensions are {up, down, north, south, west, east} for a multiblock facing north; the result holds the
     * extents for one facing the given way, or null for a direction without a horizontal facing.
     */
    public static int[] rotate(int[] dim, ForgeDirection dir) {
        if (dim == null) return null;
        int turns = -1;
        for (int i = 0; i < 4; i++) {
            if (CLOCKWISE[i] == dir.ordinal()) turns = i;
        }
        if (turns < 0) return null;

        int[] result = new int[6];
        result[0] = dim[0];
        result[1] = dim[1];
        for (int i = 0; i < 4; i++) {
            result[CLOCKWISE[(i + turns) % 4]] = dim[CLOCKWISE[i]];
        }
        return result;
    }

    /** Every block of the rotated box around (x, y, z), except the origin (ox, oy, oz), must be replaceable. */
    public static boolean checkSpace(World world, int x, int y, int z, int[] dim, int ox, int oy, int oz, ForgeDirection dir) {
        int[] rot = rotate(dim, dir);
        if (rot == null) return true;
        for (int a = x - rot[4]; a <= x + rot[5]; a++) {
            for (int b = y - rot[1]; b <= y + rot[0]; b++) {
                for (int c = z - rot[2]; c <= z + rot[3]; c++) {
                    if (a == ox && b == oy && c == oz) continue;
                    if (!world.func_147439_a(a, b, c).isReplaceable(world, a, b, c)) return false;
                }
            }
        }
        return true;
    }
}
