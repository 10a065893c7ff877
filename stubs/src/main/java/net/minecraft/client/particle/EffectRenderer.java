// Stand-in for Minecraft 1.7.10's net.minecraft.client.particle.EffectRenderer (SRG names): the
// particles of the client world; func_78874_a (renderParticles) draws each one's func_70539_a in
// one quads draw with the camera's billboard axes. The mod's early mixin hooks in after it.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

public class EffectRenderer {
    public final List<EntityFX> particles = new ArrayList<EntityFX>();

    /** addEffect */
    public void func_78873_a(EntityFX fx) {
        particles.add(fx);
    }

    public void func_78874_a(Entity view, float partialTicks) {
        if (particles.isEmpty()) {
            return;
        }
        // Minecraft sets EntityFX's interpPos and binds each layer's texture here; this stub does
        // neither.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, 771); // GL_ONE_MINUS_SRC_ALPHA
        GL11.glDepthMask(false);
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        for (EntityFX fx : particles) {
            fx.func_70539_a(tess, partialTicks, ActiveRenderInfo.field_74588_d, ActiveRenderInfo.field_74589_e,
                ActiveRenderInfo.field_74586_f, ActiveRenderInfo.field_74587_g, ActiveRenderInfo.field_74596_h);
        }
        tess.func_78381_a();
        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
    }
}
