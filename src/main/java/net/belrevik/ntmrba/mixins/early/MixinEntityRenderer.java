/*
 * Injects into EntityRenderer.func_78471_a just after its EffectRenderer.func_78874_a call
 * returns. It passes the frame's partial tick and the shared VBOBatcher to
 * EventHandlerClientRBA.batchedParticleRenderer. The final false marks this as not being the
 * shadow pass.
 */
package net.belrevik.ntmrba.mixins.early;

import net.belrevik.ntmrba.handler.EventHandlerClientRBA;
import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the batched particles right after the world's particles.
 */
@Mixin(EntityRenderer.class)
public class MixinEntityRenderer {

    @Inject(method = "func_78471_a", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/particle/EffectRenderer;func_78874_a(Lnet/minecraft/entity/Entity;F)V", shift = At.Shift.AFTER))
    private void afterParticles(float partialTicks, long finishTimeNano, CallbackInfo ci) {
        EventHandlerClientRBA.batchedParticleRenderer(VBOBatcher.INSTANCE, Minecraft.func_71410_x(), partialTicks, false);
    }

}
