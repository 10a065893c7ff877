// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.builders.ITargetMod: a mod that a mixin group can require.
package com.gtnewhorizon.gtnhmixins.builders;

import javax.annotation.Nonnull;

public interface ITargetMod {

    @Nonnull
    TargetModBuilder getBuilder();
}
