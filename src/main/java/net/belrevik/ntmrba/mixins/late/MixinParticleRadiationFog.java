/*
 * Keeps every radiation fog particle in the shared BatchedRadFogManager.FOGS collection and lets a
 * client option stop each particle from drawing itself. Both constructor forms add the particle to
 * FOGS at their start and call func_70105_a(15F, 15F). The func_70106_y override removes the
 * particle from FOGS before the inherited code runs. The wrapped render method runs as before only
 * while OPTIMIZE_PARTICLES is off, but FOGS membership is kept either way.
 */
package net.belrevik.ntmrba.mixins.late;

import com.hbm.particle.ParticleRadiationFog;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.clientmanagers.BatchedRadFogManager;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ParticleRadiationFog.class, priority = 980)
public class MixinParticleRadiationFog extends EntityFX {
    protected MixinParticleRadiationFog(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /**
     * Targets the five-argument constructor; the handler below covers the form with four extra
     * floats, so a particle built through either one is added to FOGS.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/renderer/texture/TextureManager;Lnet/minecraft/world/World;DDD)V", at = @At(value = "CTOR_HEAD"))
    public void onInit(TextureManager mgr, World world, double x, double y, double z, CallbackInfo ci){
        BatchedRadFogManager.FOGS.add(((ParticleRadiationFog) (Object) this));
        func_70105_a(15F, 15F);
    }

    @Inject(method = "<init>(Lnet/minecraft/client/renderer/texture/TextureManager;Lnet/minecraft/world/World;DDDFFFF)V", at = @At(value = "CTOR_HEAD"))
    public void onInit(TextureManager mgr, World world, double x, double y, double z, float par14, float par15, float par16, float scale, CallbackInfo ci){
        BatchedRadFogManager.FOGS.add(((ParticleRadiationFog) (Object) this));
        func_70105_a(15F,15F);
    }

    @Override
    public void func_70106_y() {
        BatchedRadFogManager.FOGS.remove(((ParticleRadiationFog) (Object) this));
        super.func_70106_y();
    }

    /**
     * Wraps the original render call: with OPTIMIZE_PARTICLES on, the call is skipped and this
     * particle draws nothing through this method.
     */
    @WrapMethod(method = "func_70539_a")
    private void renderUnlessBatched(Tessellator tess, float partialTicks, float rotationX, float rotationXZ, float rotationZ, float rotationYZ, float rotationXY, Operation<Void> original) {
        if(!ClientConfigRBA.OPTIMIZE_PARTICLES.getB()){
            original.call(tess, partialTicks, rotationX, rotationXZ, rotationZ, rotationYZ, rotationXY);
        }
    }

}
