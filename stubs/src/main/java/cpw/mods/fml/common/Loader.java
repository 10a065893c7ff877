// Stand-in for FML 1.7.10's cpw.mods.fml.common.Loader: the config folder and the set of loaded mod ids.
// The stand-in game sets both before it loads the mods.
package cpw.mods.fml.common;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Loader {

    private static final Loader INSTANCE = new Loader();

    private final Set<String> loadedMods = new LinkedHashSet<String>();
    private File configDir = new File("config");

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modname) {
        return INSTANCE.loadedMods.contains(modname);
    }

    public File getConfigDir() {
        return configDir;
    }

    public void setConfigDir(File dir) {
        configDir = dir;
    }

    public void addLoadedMod(String modId) {
        loadedMods.add(modId);
    }

    public Set<String> getLoadedMods() {
        return loadedMods;
    }
}
