/*
 * Checks RayTraceUtils.rayTraceBlocks on empty worlds built by hand, one per test. The first test
 * walks from the centre of cell 0 along each axis and checks the last cell passed and its entry
 * face. The second test places two different solid blocks in a row, shows that the block passed as
 * the ignored one is stepped through, and shows how the step limit and a NaN start end the walk
 * with no result.
 */
package net.belrevik.ntmrba.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.belrevik.ntmrba.ClientGame;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

/** The ray walk that cuts the warning light's beams short. */
class RayTraceUtilsTest {
    /**
     * A block type distinct from ClientGame.STONE, so each of the two can serve in turn as the
     * ignored block.
     */
    private static final Block OTHER = new Block(Material.field_151573_f) {};

    private static Vec3 v(double x, double y, double z) {
        return Vec3.func_72443_a(x, y, z);
    }

    @Test
    void lastBlockPassedCarriesTheFaceItWasEnteredBy() {
        World world = new World(true);
        int[][] dirs = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        int[] faces = {4, 5, 0, 1, 2, 3};
        for (int i = 0; i < dirs.length; i++) {
            int[] d = dirs[i];
            // With these flags and a limit of 0, the walk takes one step and returns the cell it
            // reached even though that cell is empty.
            MovingObjectPosition mop = RayTraceUtils.rayTraceBlocks(world, v(0.5, 0.5, 0.5), v(0.5 + 3 * d[0], 0.5 + 3 * d[1], 0.5 + 3 * d[2]),
                null, false, true, true, 0);
            assertArrayEquals(d, new int[] {mop.field_72311_b, mop.field_72312_c, mop.field_72309_d});
            // The face is the side turned back toward the start. Moving +x enters cell 1 through
            // its -x side, which is 4; moving +y enters through the bottom, which is 0.
            assertEquals(faces[i], mop.field_72310_e);
        }
        // Without asking for it, empty space gives nothing.
        assertNull(RayTraceUtils.rayTraceBlocks(world, v(0.5, 0.5, 0.5), v(3.5, 0.5, 0.5), null, 5));
    }

    @Test
    void hitsTheFirstSolidBlockButTheIgnoredOneWithinItsDistance() {
        World world = new World(true);
        world.setBlock(1, 0, 0, OTHER, 0);
        world.setBlock(2, 0, 0, ClientGame.STONE, 0);

        // With stone ignored, the first solid block the ray meets is OTHER at x 1.
        MovingObjectPosition hit = RayTraceUtils.rayTraceBlocks(world, v(0.5, 0.5, 0.5), v(5.5, 0.5, 0.5), ClientGame.STONE, 5);
        assertEquals(1, hit.field_72311_b);
        hit = RayTraceUtils.rayTraceBlocks(world, v(0.5, 0.5, 0.5), v(5.5, 0.5, 0.5), OTHER, 5);
        // With OTHER ignored, the ray passes through it and stops at the stone at x 2, entering
        // through its -x face (4) at the point x 2.0.
        assertEquals(2, hit.field_72311_b);
        assertEquals(4, hit.field_72310_e);
        assertEquals(2.0, hit.field_72307_f.field_72450_a, 1e-9);
        // One step reaches x 1 only; a vector with NaN gives nothing.
        assertNull(RayTraceUtils.rayTraceBlocks(world, v(0.5, 0.5, 0.5), v(5.5, 0.5, 0.5), OTHER, 0));
        // A NaN coordinate in the start vector makes the walk return null instead of stepping.
        assertNull(RayTraceUtils.rayTraceBlocks(world, v(Double.NaN, 0.5, 0.5), v(5.5, 0.5, 0.5), null, 5));
    }
}
