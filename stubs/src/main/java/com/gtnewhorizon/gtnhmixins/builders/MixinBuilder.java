// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.builders.MixinBuilder: one group of mixins with its
// phase and the mods it requires, kept in plain lists.
package com.gtnewhorizon.gtnhmixins.builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MixinBuilder {

    private final List<String> clientMixins = new ArrayList<String>();
    private final List<ITargetMod> requiredMods = new ArrayList<ITargetMod>();
    private IBaseTransformer.Phase phase;

    public MixinBuilder addClientMixins(String... mixins) {
        Collections.addAll(clientMixins, mixins);
        return this;
    }

    public MixinBuilder addRequiredMod(ITargetMod mod) {
        requiredMods.add(mod);
        return this;
    }

    public MixinBuilder setPhase(IBaseTransformer.Phase phase) {
        this.phase = phase;
        return this;
    }

    public List<String> getClientMixins() {
        return clientMixins;
    }

    public IBaseTransformer.Phase getPhase() {
        return phase;
    }

    /** True when every required mod's id is in the loaded set. */
    public boolean requiredModsLoaded(Set<String> loaded) {
        for (ITargetMod mod : requiredMods) {
            if (!loaded.contains(mod.getBuilder().getModId())) return false;
        }
        return true;
    }
}
