/*
 * Acts as an FML loading plugin whose only job is supplying early mixins. getMixinConfig builds
 * the config name from the mod id, and getMixins lets IMixins pick the entries of EarlyMixins
 * given the set of loaded coremods. Every other IFMLLoadingPlugin hook returns null or does
 * nothing, so no transformer, container, setup class or access transformer is added.
 */
package net.belrevik.ntmrba.asm.plugin;

import com.gtnewhorizon.gtnhmixins.IEarlyMixinLoader;
import com.gtnewhorizon.gtnhmixins.builders.IMixins;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import net.belrevik.ntmrba.NTMRBA;
import net.belrevik.ntmrba.asm.EarlyMixins;

/**
 * The coremod, named in the jar manifest (FMLCorePlugin). It only hands over the early mixins.
 */
public class NTMRBAEarlyMixins implements IFMLLoadingPlugin, IEarlyMixinLoader {

    @Override
    public String getMixinConfig() {
        // Resolves to "mixins.ntmrba.early.json".
        return "mixins." + NTMRBA.MODID + ".early.json";
    }

    @Nonnull
    @Override
    public List<String> getMixins(Set<String> loadedCoreMods) {
        return IMixins.getEarlyMixins(EarlyMixins.class, loadedCoreMods);
    }

    @Override
    public String[] getASMTransformerClass() {
        return null;
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }

}
