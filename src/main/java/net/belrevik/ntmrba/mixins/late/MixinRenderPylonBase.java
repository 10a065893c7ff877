/*
 * Skips the pylon's own wire drawing in renderLinesGeneric when both OPTIMIZE_WIRES and
 * OPTIMIZE_TILEENTITIES are on; if either is off, the original method runs unchanged.
 */
package net.belrevik.ntmrba.mixins.late;

import com.hbm.render.tileentity.RenderPylonBase;
import com.hbm.tileentity.network.TileEntityPylonBase;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.belrevik.ntmrba.config.ClientConfigRBA;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = RenderPylonBase.class, priority = 980, remap = false)
public class MixinRenderPylonBase {
    @WrapMethod(method = "renderLinesGeneric")
    private void renderLinesUnlessBatched(TileEntityPylonBase pyl, double x, double y, double z, Operation<Void> original) {
        // Both flags are required, so turning off tile entity optimisation alone brings back
        // per-pylon wire drawing.
        if(!(ClientConfigRBA.OPTIMIZE_WIRES.getB() && ClientConfigRBA.OPTIMIZE_TILEENTITIES.getB())){
            original.call(pyl, x, y, z);
        }
    }
}
