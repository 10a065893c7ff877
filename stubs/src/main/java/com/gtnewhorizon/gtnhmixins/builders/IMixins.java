// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.builders.IMixins: an enum of mixin groups; the static
// helpers collect the mixins of one phase whose required mods are loaded. Client mixins are kept only when the
// game runs as a client (FMLLaunchHandler.side()).
package com.gtnewhorizon.gtnhmixins.builders;

import cpw.mods.fml.relauncher.FMLLaunchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

public interface IMixins extends IBaseTransformer {

    @Nonnull
    MixinBuilder getBuilder();

    static <E extends Enum<E> & IMixins> List<String> getEarlyMixins(Class<E> mixinsEnum, Set<String> loadedCoreMods) {
        return collect(mixinsEnum, Phase.EARLY, loadedCoreMods);
    }

    static <E extends Enum<E> & IMixins> List<String> getLateMixins(Class<E> mixinsEnum, Set<String> loadedMods) {
        return collect(mixinsEnum, Phase.LATE, loadedMods);
    }

    static <E extends Enum<E> & IMixins> List<String> collect(Class<E> mixinsEnum, Phase phase, Set<String> loaded) {
        List<String> result = new ArrayList<String>();
        boolean client = FMLLaunchHandler.side().isClient();
        for (E group : mixinsEnum.getEnumConstants()) {
            MixinBuilder builder = group.getBuilder();
            if (builder.getPhase() != phase || !builder.requiredModsLoaded(loaded)) continue;
            if (client) result.addAll(builder.getClientMixins());
        }
        return result;
    }
}
