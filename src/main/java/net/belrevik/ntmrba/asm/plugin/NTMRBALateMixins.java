/*
 * Late mixin loader that names the late config file and hands the GTNH mixin library the
 * LateMixins entries, checked against the set of loaded mods.
 */
package net.belrevik.ntmrba.asm.plugin;

import com.gtnewhorizon.gtnhmixins.ILateMixinLoader;
import com.gtnewhorizon.gtnhmixins.LateMixin;
import com.gtnewhorizon.gtnhmixins.builders.IMixins;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import net.belrevik.ntmrba.NTMRBA;
import net.belrevik.ntmrba.asm.LateMixins;

@LateMixin
public class NTMRBALateMixins implements ILateMixinLoader {

    @Override
    public String getMixinConfig() {
        // Resolves to mixins.ntmrba.late.json.
        return "mixins." + NTMRBA.MODID + ".late.json";
    }

    @Nonnull
    @Override
    public List<String> getMixins(Set<String> loadedMods) {
        return IMixins.getLateMixins(LateMixins.class, loadedMods);
    }

}
