// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.EntityRenderer (SRG names): the
// world part of a frame, func_78471_a (renderWorld), as the stand-in game plays it: camera and
// view volume from the view entity, chunk blocks, tile entities (pass 0), particles, tile
// entities (pass 1), RenderWorldLastEvent, then the item in the player's hand. The mod's early
// mixin hooks in after EffectRenderer.func_78874_a.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.culling.Frustrum;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

public class EntityRenderer {
    private final Minecraft mc;
    public final ItemRenderer itemRenderer = new ItemRenderer();

    public EntityRenderer(Minecraft mc) {
        this.mc = mc;
    }

    public void func_78471_a(float partialTicks, long finishTimeNano) {
        EntityLivingBase view = mc.field_71451_h;
        if (mc.field_71441_e == null || view == null) {
            return;
        }
        setupCamera(view, partialTicks);
        Frustrum frustrum = new Frustrum();
        frustrum.func_78547_a(RenderManager.field_78725_b, RenderManager.field_78726_c, RenderManager.field_78723_d);

        // Minecraft also draws sky, clouds, entities, weather and the selection outline in this
        // pass; this stub skips them.
        mc.field_71438_f.renderBlocks(frustrum);
        RenderHelper.func_74519_b();
        MinecraftForgeClient.setRenderPass(0);
        mc.field_71438_f.func_147589_a(view, frustrum, partialTicks);
        RenderHelper.func_74518_a();
        mc.field_71452_i.func_78874_a(view, partialTicks);
        MinecraftForgeClient.setRenderPass(1);
        mc.field_71438_f.func_147589_a(view, frustrum, partialTicks);
        MinecraftForgeClient.setRenderPass(-1);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));

        // Minecraft draws the held item only in first-person view, with the GUI shown and the
        // player awake; this stub always does.
        ItemStack held = mc.field_71439_g != null ? mc.field_71439_g.func_71045_bC() : null;
        if (held != null) {
            itemRenderer.renderItem(view, held, IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON);
        }
    }

    /** Camera at the view entity's interpolated position; the modelview stays camera-relative, unrotated. */
    private void setupCamera(EntityLivingBase view, float partialTicks) {
        double x = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * partialTicks;
        double y = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * partialTicks;
        double z = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * partialTicks;
        RenderManager.field_78725_b = EntityFX.field_70556_an = x;
        RenderManager.field_78726_c = EntityFX.field_70554_ao = y;
        RenderManager.field_78723_d = EntityFX.field_70555_ap = z;
        GL11.glLoadIdentity();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_CULL_FACE);
        // Billboard axes: the camera's right (rotationX, rotationZ) and up (rotationYZ, rotationXZ, rotationXY).
        double yaw = Math.toRadians(view.field_70177_z), pitch = Math.toRadians(view.field_70125_A);
        ActiveRenderInfo.field_74588_d = (float) Math.cos(yaw);
        ActiveRenderInfo.field_74586_f = (float) Math.sin(yaw);
        ActiveRenderInfo.field_74587_g = (float) (-Math.sin(yaw) * Math.sin(pitch));
        ActiveRenderInfo.field_74596_h = (float) (Math.cos(yaw) * Math.sin(pitch));
        ActiveRenderInfo.field_74589_e = (float) Math.cos(pitch);
        Frustrum.setView(view.field_70177_z, view.field_70125_A, 70F, (float) mc.field_71443_c / mc.field_71440_d, 256D);
    }
}
