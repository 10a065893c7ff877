/*
 * Lists the client-side mixins applied in the late phase, which NTMRBALateMixins loads. The
 * constructor stamps the LATE phase on every builder.
 */
package net.belrevik.ntmrba.asm;

import com.gtnewhorizon.gtnhmixins.builders.IBaseTransformer;
import com.gtnewhorizon.gtnhmixins.builders.IMixins;
import com.gtnewhorizon.gtnhmixins.builders.MixinBuilder;

import javax.annotation.Nonnull;

public enum LateMixins implements IMixins {

    /**
     * This is the only entry that declares a required mod, TargetMods.ANGELICA, so it is the one
     * entry that can be left out when that mod is not loaded.
     */
    BATCHED_TILEENTITY_RENDERER_SHADOWS(new MixinBuilder()
            .addRequiredMod(TargetMods.ANGELICA)
            .addClientMixins(
                    "MixinShadowRenderer")
    ),

    ACCESSOR(new MixinBuilder()
            .addClientMixins(
                    "accessor.AccessorBlockDummyable")
    ),

    RADFOG_UNSTUCK(new MixinBuilder()
            .addClientMixins(
                    "MixinParticleRadiationFog")
    ),

    /**
     * One feature can span several mixin classes; both names here are applied together.
     */
    WIRES_UNSTUCK(new MixinBuilder()
            .addClientMixins(
                    "MixinRenderPylonBase",
                    "MixinTileEntityPylonBase")
    );

    private final MixinBuilder builder;

    LateMixins(MixinBuilder builder) {
        this.builder = builder.setPhase(IBaseTransformer.Phase.LATE);
    }

    @Nonnull
    @Override
    public MixinBuilder getBuilder() {
        return builder;
    }

}
