// Stand-in for Minecraft 1.7.10's net.minecraft.util.MovingObjectPosition (SRG names): only the members this mod calls.
package net.minecraft.util;

public class MovingObjectPosition {
    /** typeOfHit */
    public MovingObjectType field_72313_a;
    /** blockX */
    public int field_72311_b;
    /** blockY */
    public int field_72312_c;
    /** blockZ */
    public int field_72309_d;
    /** sideHit */
    public int field_72310_e;
    /** hitVec */
    public Vec3 field_72307_f;

    /** A block position; not a block hit (MISS) when isBlockHit is false. */
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec, boolean isBlockHit) {
        this.field_72313_a = isBlockHit ? MovingObjectType.BLOCK : MovingObjectType.MISS;
        this.field_72311_b = x;
        this.field_72312_c = y;
        this.field_72309_d = z;
        this.field_72310_e = side;
        this.field_72307_f = Vec3.func_72443_a(hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c);
    }

    public enum MovingObjectType {
        MISS,
        BLOCK,
        ENTITY
    }
}
