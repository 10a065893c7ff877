// Stand-in for Minecraft 1.7.10's net.minecraft.entity.Entity (SRG names): only the members this mod uses.
// worldObj, width, height and setPosition (readable names) are for the stand-in game.
package net.minecraft.entity;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class Entity {
    public World worldObj;
    /** posX */
    public double field_70165_t;
    /** posY */
    public double field_70163_u;
    /** posZ */
    public double field_70161_v;
    /** prevPosX */
    public double field_70169_q;
    /** prevPosY */
    public double field_70167_r;
    /** prevPosZ */
    public double field_70166_s;
    /** lastTickPosX */
    public double field_70142_S;
    /** lastTickPosY */
    public double field_70137_T;
    /** lastTickPosZ */
    public double field_70136_U;
    /** rotationYaw */
    public float field_70177_z;
    /** rotationPitch */
    public float field_70125_A;
    /** boundingBox */
    public final AxisAlignedBB field_70121_D = AxisAlignedBB.func_72330_a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    /** isDead */
    public boolean field_70128_L;
    public float width = 0.6F;
    public float height = 1.8F;

    public Entity(World world) {
        this.worldObj = world;
    }

    /** Places the entity (previous and last-tick positions too) and fits the bounding box around it. */
    public void setPosition(double x, double y, double z) {
        // Minecraft leaves the previous and last-tick positions alone; this sets them too.
        field_70165_t = field_70169_q = field_70142_S = x;
        field_70163_u = field_70167_r = field_70137_T = y;
        field_70161_v = field_70166_s = field_70136_U = z;
        updateBoundingBox();
    }

    /** getDistanceSq */
    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        this.width = width;
        this.height = height;
        updateBoundingBox();
    }

    /** setDead */
    public void func_70106_y() {
        field_70128_L = true;
    }

    private void updateBoundingBox() {
        double half = width / 2.0F;
        field_70121_D.minX = field_70165_t - half;
        field_70121_D.minY = field_70163_u;
        field_70121_D.minZ = field_70161_v - half;
        field_70121_D.maxX = field_70165_t + half;
        field_70121_D.maxY = field_70163_u + height;
        field_70121_D.maxZ = field_70161_v + half;
    }
}
