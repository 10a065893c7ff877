// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader: implemented by a coremod that names
// a mixin config and the early mixins (on game classes) to apply.
package com.gtnewhorizon.gtnhmixins;

import java.util.List;
import java.util.Set;

public interface IEarlyMixinLoader {

    String getMixinConfig();

    List<String> getMixins(Set<String> loadedCoreMods);
}
