package net.belrevik.ntmrba.mixins.late;

import net.belrevik.ntmrba.handler.EventHandlerClientRBA;
import net.belrevik.ntmrba.utils.VBOBatcher;
import net.coderbot.iris.pipeline.ShadowRenderer;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Angelica's shadow pass: the batched tile entity parts join it after its tile entities; the
 * listeners read the last argument as the shadow pass.
 */
@Mixin(value = ShadowRenderer.class, remap = false)
public class MixinShadowRenderer {

    /**
     * remap = false because the target is Angelica's class, whose names are not remapped. true
     * tells the listeners this is the shadow pass.
     */
    @Inject(method = "renderTileEntities", at = @At("TAIL"))
    private void afterTileEntities(float partialTicks, CallbackInfoReturnable<Integer> cir) {
        EventHandlerClientRBA.batchedTileEntityRenderer(VBOBatcher.INSTANCE, Minecraft.func_71410_x(), partialTicks, true);
    }

}
