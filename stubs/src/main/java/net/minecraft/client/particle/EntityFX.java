// Stand-in for Minecraft 1.7.10's net.minecraft.client.particle.EntityFX (SRG names): the members
// this mod uses (particleAge and particleScale public, as the mod needs), plus the billboard draw
// the stand-in particle loop calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity {
    public static double field_70556_an; // interpPosX
    public static double field_70554_ao; // interpPosY
    public static double field_70555_ap; // interpPosZ

    public int field_70546_d; // particleAge
    /**
     * Minecraft's constructor randomises max age, scale and motion; here they are fixed.
     */
    public int field_70547_e = 20; // particleMaxAge
    public float field_70544_f = 1.0F; // particleScale
    public float field_70552_h = 1.0F; // particleRed
    public float field_70553_i = 1.0F; // particleGreen
    public float field_70551_j = 1.0F; // particleBlue
    public float field_82339_as = 1.0F; // particleAlpha

    protected EntityFX(World world, double x, double y, double z) {
        super(world);
        func_70105_a(0.2F, 0.2F);
        setPosition(x, y, z);
    }

    /**
     * renderParticle: a camera-facing quad of half size 0.1 * scale at the interpolated position,
     * relative to interpPos. The five factors span the billboard (ActiveRenderInfo).
     */
    public void func_70539_a(Tessellator tess, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        float s = 0.1F * field_70544_f;
        float x = (float) (field_70169_q + (field_70165_t - field_70169_q) * partialTicks - field_70556_an);
        float y = (float) (field_70167_r + (field_70163_u - field_70167_r) * partialTicks - field_70554_ao);
        float z = (float) (field_70166_s + (field_70161_v - field_70166_s) * partialTicks - field_70555_ap);
        tess.func_78369_a(field_70552_h, field_70553_i, field_70551_j, field_82339_as);
        // UVs cover the whole texture; Minecraft takes them from the particle's texture index.
        tess.func_78374_a(x - rotX * s - rotYZ * s, y - rotXZ * s, z - rotZ * s - rotXY * s, 1D, 1D);
        tess.func_78374_a(x - rotX * s + rotYZ * s, y + rotXZ * s, z - rotZ * s + rotXY * s, 1D, 0D);
        tess.func_78374_a(x + rotX * s + rotYZ * s, y + rotXZ * s, z + rotZ * s + rotXY * s, 0D, 0D);
        tess.func_78374_a(x + rotX * s - rotYZ * s, y - rotXZ * s, z + rotZ * s - rotXY * s, 0D, 1D);
    }
}
