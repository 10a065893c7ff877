/*
 * Lists the client-side mixins applied in the early phase, one enum constant per feature. Each
 * constant wraps a MixinBuilder that names its mixin classes. The constructor stamps the EARLY
 * phase on every builder, so no entry here can load later.
 */
package net.belrevik.ntmrba.asm;

import com.gtnewhorizon.gtnhmixins.builders.IBaseTransformer;
import com.gtnewhorizon.gtnhmixins.builders.IMixins;
import com.gtnewhorizon.gtnhmixins.builders.MixinBuilder;

import javax.annotation.Nonnull;

public enum EarlyMixins implements IMixins {

    BATCHED_PARTICLES_RENDERER(new MixinBuilder()
            .addClientMixins(
                    "MixinEntityRenderer")
    ),

    BATCHED_TILEENTITY_RENDERER(new MixinBuilder()
            .addClientMixins(
                    "MixinRenderGlobal")
    );

    private final MixinBuilder builder;

    EarlyMixins(MixinBuilder builder) {
        this.builder = builder.setPhase(IBaseTransformer.Phase.EARLY);
    }

    @Nonnull
    @Override
    public MixinBuilder getBuilder() {
        return builder;
    }

}
