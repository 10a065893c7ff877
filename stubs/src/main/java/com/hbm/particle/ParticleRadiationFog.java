// Stand-in for HBM's com.hbm.particle.ParticleRadiationFog: the radiation fog particle (a mixin
// target of the mod). Both constructors call super directly; its draw is a cluster of large
// billboards with the fog texture, faded in and out over its life.
package com.hbm.particle;

import java.util.Random;

import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ParticleRadiationFog extends EntityFX {
    private static final ResourceLocation TEXTURE = new ResourceLocation("hbm:textures/particle/fog.png");

    private final TextureManager theRenderEngine;

    public ParticleRadiationFog(TextureManager textureManager, World world, double x, double y, double z) {
        super(world, x, y, z);
        this.theRenderEngine = textureManager;
        this.field_70547_e = 100 + random(world).nextInt(40);
        this.field_70552_h = 0.85F;
        this.field_70553_i = 0.9F;
        this.field_70551_j = 0.5F;
        this.field_70544_f = 7.5F;
    }

    public ParticleRadiationFog(TextureManager textureManager, World world, double x, double y, double z,
                                float red, float green, float blue, float scale) {
        super(world, x, y, z);
        this.theRenderEngine = textureManager;
        this.field_70547_e = 100 + random(world).nextInt(40);
        this.field_70552_h = red;
        this.field_70553_i = green;
        this.field_70551_j = blue;
        this.field_70544_f = scale;
    }

    private static Random random(World world) {
        return world != null ? world.field_73012_v : new Random();
    }

    /** renderParticle (SRG name, as at run time): eight billboards around the particle. */
    @Override
    public void func_70539_a(Tessellator tess, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY) {
        if (theRenderEngine != null) {
            theRenderEngine.func_110577_a(TEXTURE);
        }
        boolean own = !tess.isDrawing();
        if (own) {
            tess.func_78382_b();
        }
        float life = (field_70546_d + partialTicks) / field_70547_e;
        float alpha = (float) Math.sin(Math.PI * Math.min(1F, Math.max(0F, life))) * 0.125F;
        Random rand = new Random(hashCode());
        float px = (float) (field_70169_q + (field_70165_t - field_70169_q) * partialTicks - field_70556_an);
        float py = (float) (field_70167_r + (field_70163_u - field_70167_r) * partialTicks - field_70554_ao);
        float pz = (float) (field_70166_s + (field_70161_v - field_70166_s) * partialTicks - field_70555_ap);
        tess.func_78375_b(0F, 1F, 0F);
        tess.func_78369_a(field_70552_h, field_70553_i, field_70551_j, alpha);
        for (int i = 0; i < 8; i++) {
            float x = px + (float) rand.nextGaussian() * field_70544_f * 0.5F;
            float y = py + (float) rand.nextGaussian() * field_70544_f * 0.15F;
            float z = pz + (float) rand.nextGaussian() * field_70544_f * 0.5F;
            float s = field_70544_f * (0.5F + rand.nextFloat() * 0.5F);
            tess.func_78374_a(x - rotX * s - rotYZ * s, y - rotXZ * s, z - rotZ * s - rotXY * s, 1D, 1D);
            tess.func_78374_a(x - rotX * s + rotYZ * s, y + rotXZ * s, z - rotZ * s + rotXY * s, 1D, 0D);
            tess.func_78374_a(x + rotX * s + rotYZ * s, y + rotXZ * s, z + rotZ * s + rotXY * s, 0D, 0D);
            tess.func_78374_a(x + rotX * s - rotYZ * s, y - rotXZ * s, z + rotZ * s - rotXY * s, 0D, 1D);
        }
        if (own) {
            tess.func_78381_a();
        }
    }
}
