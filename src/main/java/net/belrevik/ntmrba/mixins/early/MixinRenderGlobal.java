/*
 * Injects at the end of RenderGlobal.func_147589_a and draws the batched tile entity parts through
 * the shared VBOBatcher, with the shadow-pass flag set to false. The draw is bracketed by
 * AngelicaUtilsW.preTERenderer and postTERenderer, in that order.
 */
package net.belrevik.ntmrba.mixins.early;

import net.belrevik.ntmrba.handler.EventHandlerClientRBA;
import net.belrevik.ntmrba.utils.AngelicaUtilsW;
import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.MinecraftForgeClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the batched tile entity parts once the tile entities of pass 0 are drawn.
 */
@Mixin(RenderGlobal.class)
public class MixinRenderGlobal {

    @Inject(method = "func_147589_a", at = @At("TAIL"))
    private void afterTileEntities(EntityLivingBase viewer, ICamera camera, float partialTicks, CallbackInfo ci) {
        // The method runs once for each render pass; returning on any other pass keeps the batch
        // from being drawn more than once per frame from here.
        if (MinecraftForgeClient.getRenderPass() != 0) return;

        AngelicaUtilsW.preTERenderer();
        EventHandlerClientRBA.batchedTileEntityRenderer(VBOBatcher.INSTANCE, Minecraft.func_71410_x(), partialTicks, false);
        AngelicaUtilsW.postTERenderer();
    }

}
