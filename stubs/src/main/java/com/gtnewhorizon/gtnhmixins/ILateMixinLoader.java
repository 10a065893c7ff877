// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.ILateMixinLoader: a class marked @LateMixin that names
// a mixin config and the late mixins to apply once the mods are known.
package com.gtnewhorizon.gtnhmixins;

import java.util.List;
import java.util.Set;

public interface ILateMixinLoader {

    String getMixinConfig();

    List<String> getMixins(Set<String> loadedMods);
}
