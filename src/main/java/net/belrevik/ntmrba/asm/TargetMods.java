/*
 * Names mods that a mixin group may depend on. Each constant builds its TargetModBuilder once from
 * its mod id in the constructor, and getBuilder returns that same builder.
 */
package net.belrevik.ntmrba.asm;

import com.gtnewhorizon.gtnhmixins.builders.ITargetMod;
import com.gtnewhorizon.gtnhmixins.builders.TargetModBuilder;

import javax.annotation.Nonnull;

/**
 * Mods that a mixin group can require.
 */
public enum TargetMods implements ITargetMod {

    ANGELICA("angelica");

    private final TargetModBuilder builder;

    TargetMods(String modId) {
        this.builder = new TargetModBuilder().setModId(modId);
    }

    @Nonnull
    @Override
    public TargetModBuilder getBuilder() {
        return builder;
    }

}
