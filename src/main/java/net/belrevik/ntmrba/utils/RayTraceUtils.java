/*
 * Walks a ray through the block grid one boundary crossing at a time, looking for the first block
 * that passes a material and collision filter, with at most lightDistance + 1 crossings. The short
 * overload fixes the options. The long one first tests the block containing the start point, then
 * repeatedly picks the nearest face along the ray, moves startVec onto it, works out which block
 * was entered and asks checkBlockCollision for a precise hit. startVec is changed in place, so
 * callers that need the original start must pass a copy. When nothing is hit the result is null
 * unless returnLastWithout3DBoxes asks for the last block entered.
 */
package net.belrevik.ntmrba.utils;

import net.minecraft.block.Block;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class RayTraceUtils {

    public static MovingObjectPosition rayTraceBlocks(World world, Vec3 startVec, Vec3 endVec, Block ignoredBlock, int lightDistance) {
        // Defaults: fluids are not hit, blocks without a collision box are skipped, and a miss
        // returns null.
        return rayTraceBlocks(world, startVec, endVec, ignoredBlock, false, true, false, lightDistance);
    }

    //In case you want to control the options of it.
    public static MovingObjectPosition rayTraceBlocks(World world, Vec3 startVec, Vec3 endVec, Block ignoredBlock, boolean hitFluids, boolean ignoreSemiTransparents, boolean returnLastWithout3DBoxes, int lightDistance) {
        //Vectors with NaN components yield no hit
        if(isInvalidVec(startVec) || isInvalidVec(endVec)) {
            return null;
        }

        // Block indices of both ends; the walk stops once the current block index equals the end
        // block's.
        int endX = MathHelperRBA.floor(endVec.field_72450_a);
        int endY = MathHelperRBA.floor(endVec.field_72448_b);
        int endZ = MathHelperRBA.floor(endVec.field_72449_c);
        int calcX = MathHelperRBA.floor(startVec.field_72450_a);
        int calcY = MathHelperRBA.floor(startVec.field_72448_b);
        int calcZ = MathHelperRBA.floor(startVec.field_72449_c);

        // The start block is tested before any stepping, so a ray that begins inside a matching
        // block hits it at once.
        Block block = world.func_147439_a(calcX, calcY, calcZ);
        int meta = world.func_72805_g(calcX,calcY,calcZ);
        MovingObjectPosition mop = checkBlockCollision(block, world, calcX, calcY, calcZ, meta, startVec, endVec, ignoredBlock, hitFluids, ignoreSemiTransparents);
        if (mop != null) {
            return mop;
        }

        // These deltas come from the original start and stay fixed; startVec only moves along the
        // same line, so each t below is a fraction of this full length measured from the current
        // point.
        double deltaX = endVec.field_72450_a - startVec.field_72450_a;
        double deltaY = endVec.field_72448_b - startVec.field_72448_b;
        double deltaZ = endVec.field_72449_c - startVec.field_72449_c;

        // The post-decrement runs the body lightDistance + 1 times: 2 allows 3 crossings, and a
        // negative value allows none.
        while (lightDistance-- >= 0) {
            // Rechecked on every step because startVec is rewritten below.
            if (isInvalidVec(startVec)) {
                return null;
            }

            if (calcX == endX && calcY == endY && calcZ == endZ) {
                // Reaching the end block without a hit returns the last block entered or null; mop
                // may still be the null from the start check.
                return returnLastWithout3DBoxes ? mop : null;
            }

            boolean xLoop = true;
            boolean yLoop = true;
            boolean zLoop = true;
            // 999 is a sentinel larger than any real crossing fraction, so an axis whose index
            // already matches the end never wins; the end check above guarantees at least one axis
            // is active.
            double faceX = 999.0D;
            double faceY = 999.0D;
            double faceZ = 999.0D;

            // Moving toward larger indices the next face is the block's upper edge calcX + 1, and
            // toward smaller ones its lower edge calcX.
            if (endX > calcX) {
                faceX = calcX + 1.0D;
            } else if (endX < calcX) {
                faceX = calcX;
            } else {
                xLoop = false;
            }

            if (endY > calcY) {
                faceY = calcY + 1.0D;
            } else if (endY < calcY) {
                faceY = calcY;
            } else {
                yLoop = false;
            }

            if (endZ > calcZ) {
                faceZ = calcZ + 1.0D;
            } else if (endZ < calcZ) {
                faceZ = calcZ;
            } else {
                zLoop = false;
            }

            double tX = 999.0D;
            double tY = 999.0D;
            double tZ = 999.0D;

            if (xLoop) {
                // Example: start (0.5, 0.5, 0.5), end (3.5, 1.5, 0.5): faceX 1 gives tX = (1 -
                // 0.5) / 3 ≈ 0.167, faceY 1 gives tY = 0.5 / 1 = 0.5, and z is inactive, so x is
                // crossed first.
                tX = (faceX - startVec.field_72450_a) / deltaX;
            }

            if (yLoop) {
                tY = (faceY - startVec.field_72448_b) / deltaY;
            }

            if (zLoop) {
                tZ = (faceZ - startVec.field_72449_c) / deltaZ;
            }

            //Step to the nearest block boundary along the ray
            SideHit sideHit;
            // The comparisons are strict, so x wins only when it is strictly smallest, and a tie
            // between y and z goes to z.
            if (tX < tY && tX < tZ) {
                if (endX > calcX) {
                    // The side is the face through which the ray enters the new block: moving
                    // toward larger x it enters through the lower-x face, reported as WEST.
                    sideHit = SideHit.WEST;
                } else {
                    sideHit = SideHit.EAST;
                }

                // Continuing the example, startVec becomes (1, 0.5 + 1 × 0.167, 0.5) ≈ (1, 0.667,
                // 0.5), and calcX then floors to 1.
                startVec.field_72450_a = faceX;
                startVec.field_72448_b += (deltaY * tX);
                startVec.field_72449_c += (deltaZ * tX);
            } else if (tY < tZ) {
                if (endY > calcY) {
                    sideHit = SideHit.BOTTOM;
                } else {
                    sideHit = SideHit.TOP;
                }

                startVec.field_72450_a += (deltaX * tY);
                startVec.field_72448_b = faceY;
                startVec.field_72449_c += (deltaZ * tY);
            } else {
                if (endZ > calcZ) {
                    sideHit = SideHit.NORTH;
                } else {
                    sideHit = SideHit.SOUTH;
                }

                startVec.field_72450_a += (deltaX * tZ);
                startVec.field_72448_b += (deltaY * tZ);
                startVec.field_72449_c = faceZ;
            }

            // A separate vector, so the side adjustments below change only the position stored in
            // the result, not startVec.
            Vec3 currentPos = Vec3.func_72443_a(startVec.field_72450_a, startVec.field_72448_b, startVec.field_72449_c);
            calcX = MathHelperRBA.floor(currentPos.field_72450_a);

            //For the logic of the side of the block
            if (sideHit == SideHit.EAST) {
                // Moving toward smaller x the position lands exactly on the entered block's upper
                // face: x = 3.0 floors to 3 although block 2 was entered, so the index is lowered
                // by one and the stored position raised by one.
                --calcX;
                ++currentPos.field_72450_a;
            }

            calcY = MathHelperRBA.floor(currentPos.field_72448_b);

            //For the logic of the side of the block
            if (sideHit == SideHit.TOP) {
                --calcY;
                ++currentPos.field_72448_b;
            }

            calcZ = MathHelperRBA.floor(currentPos.field_72449_c);

            //For the logic of the side of the block
            if (sideHit == SideHit.SOUTH) {
                --calcZ;
                ++currentPos.field_72449_c;
            }

            Block currentBlock = world.func_147439_a(calcX, calcY, calcZ);
            int currentMeta = world.func_72805_g(calcX,calcY,calcZ);
            // Tested from the advanced startVec, so the precise hit is looked for only from the
            // current crossing onward.
            MovingObjectPosition currentMop = checkBlockCollision(currentBlock, world, calcX, calcY, calcZ, currentMeta, startVec, endVec, ignoredBlock, hitFluids, ignoreSemiTransparents);

            if (currentMop != null) {
                return currentMop;
            }

            // Remembers the block just entered as a fallback result, built without testing its
            // bounds.
            mop = new MovingObjectPosition(calcX, calcY, calcZ, sideHit.getValue(), currentPos, false);
        }

        return returnLastWithout3DBoxes ? mop : null;
    }

    private static boolean isInvalidVec(Vec3 vec3) {
        return Double.isNaN(vec3.field_72450_a) || Double.isNaN(vec3.field_72448_b) || Double.isNaN(vec3.field_72449_c);
    }

    /**
     * Returns null for each filtered case so the walk goes on; only the final call can report a
     * hit.
     */
    private static MovingObjectPosition checkBlockCollision(Block block, World world, int realBlockX, int realBlockY, int realBlockZ, int meta, Vec3 startVec, Vec3 endVec, Block ignoredBlock, boolean hitFluids, boolean ignoreSemiTransparents) {
        if(block != ignoredBlock && block.func_149688_o().func_76218_k()) { //Only blocks other than the ignored one, with an opaque material, can be hit
            if (ignoreSemiTransparents && block.func_149668_a(world, realBlockX, realBlockY, realBlockZ) == null) { //Optionally skip blocks without a collision box
                return null;
            }
            if (!block.func_149678_a(meta,hitFluids)) { //Blocks that can't be collided with are passed through
                return null;
            } else {
                return block.func_149731_a(world, realBlockX, realBlockY, realBlockZ, startVec, endVec); //Precise hit against the block's bounds
            }
        } else {
            return null;
        }
    }

    /**
     * Values are the side numbers stored in MovingObjectPosition; the walk reports the face
     * through which each block is entered.
     */
    public enum SideHit
    {
        BOTTOM(0),
        TOP(1),
        NORTH(2),
        SOUTH(3),
        WEST(4),
        EAST(5);

        private final int value;

        SideHit(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
