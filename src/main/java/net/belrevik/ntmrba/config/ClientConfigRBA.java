/*
 * Keeps client-side settings as static ConfigWrapper fields with built-in defaults, registers each
 * under a string key in configMap, and loads and saves that map through RunningConfigRBA helpers
 * using one named file. initConfig should run first: it fills the map, reads the file when it
 * exists, then writes the map back out. read and write reuse the same map, so calling them before
 * initConfig would hand the helpers an empty map.
 */
package net.belrevik.ntmrba.config;

import java.io.File;
import java.util.HashMap;

public class ClientConfigRBA extends RunningConfigRBA {
    /**
     * Keys repeat the field names; a field left out of initDefaults is never passed to the read or
     * write helpers.
     */
    public static HashMap<String, ConfigWrapper<?>> configMap = new HashMap<>();

    protected static final String RBA_CLIENT_FILE = "ntmRBA_Client.json";

    // Client config fields
    public static ConfigWrapper<Boolean> TE_PREVIEW = new ConfigWrapper<>(true);
    public static ConfigWrapper<Boolean> WL_RAY = new ConfigWrapper<>(true);
    public static ConfigWrapper<Boolean> WL_RAY_RWLE = new ConfigWrapper<>(true);
    public static ConfigWrapper<Boolean> WL_RAYCAST = new ConfigWrapper<>(true);
    public static ConfigWrapper<Integer> WL_RAY_MULT = new ConfigWrapper<>(1);

    public static ConfigWrapper<Boolean> OL_ADV_FLASH = new ConfigWrapper<>(true);
    public static ConfigWrapper<Float> OL_FLASH_FADE_IN = new ConfigWrapper<>(0.05F);
    public static ConfigWrapper<Float> OL_FLASH_FADE_OUT = new ConfigWrapper<>(0.4F);
    public static ConfigWrapper<Integer> OL_STYLE = new ConfigWrapper<>(1);
    public static ConfigWrapper<Integer> OL_SIZE = new ConfigWrapper<>(100);

    public static ConfigWrapper<Boolean> OPTIMIZE_PARTICLES = new ConfigWrapper<>(true);
    public static ConfigWrapper<Boolean> OPTIMIZE_TILEENTITIES = new ConfigWrapper<>(true);
    public static ConfigWrapper<Boolean> OPTIMIZE_WIRES = new ConfigWrapper<>(true);

    public static ConfigWrapper<Boolean> WIRES_SHADOWPASS = new ConfigWrapper<>(false);

    /**
     * Called only from initConfig; running it again just puts the same key-to-object pairs back.
     */
    private static void initDefaults() {
        configMap.put("TE_PREVIEW", TE_PREVIEW);

        configMap.put("WL_RAY", WL_RAY);
        configMap.put("WL_RAY_RWLE", WL_RAY_RWLE);
        configMap.put("WL_RAYCAST", WL_RAYCAST);
        configMap.put("WL_RAY_MULT", WL_RAY_MULT);

        configMap.put("OL_ADV_FLASH", OL_ADV_FLASH);
        configMap.put("OL_FLASH_FADE_IN", OL_FLASH_FADE_IN);
        configMap.put("OL_FLASH_FADE_OUT", OL_FLASH_FADE_OUT);
        configMap.put("OL_STYLE", OL_STYLE);
        configMap.put("OL_SIZE", OL_SIZE);

        configMap.put("OPTIMIZE_PARTICLES", OPTIMIZE_PARTICLES);
        configMap.put("OPTIMIZE_TILEENTITIES", OPTIMIZE_TILEENTITIES);

        configMap.put("OPTIMIZE_WIRES", OPTIMIZE_WIRES);
        configMap.put("WIRES_SHADOWPASS", WIRES_SHADOWPASS);
    }

    public static void initConfig() {
        initDefaults();

        File file = getConfig(RBA_CLIENT_FILE);
        // With no file, reading is skipped and every field keeps its default.
        if (file.exists()) {
            readConfig(file);
        }

        // Runs after reading, so on a first run the defaults are written out.
        write();
    }

    public static void write() {
        File file = getConfig(RBA_CLIENT_FILE);
        writeConfig(file);
    }

    /**
     * Reloads values without registering keys or writing.
     */
    public static void read() {
        File file = getConfig(RBA_CLIENT_FILE);
        if (file.exists()) {
            readConfig(file);
        }
    }

    /**
     * Thin wrappers that pass this class's map to the parent's static helpers.
     */
    private static void readConfig(File input) {
        RunningConfigRBA.readConfig(input, configMap);
    }

    private static void writeConfig(File output) {
        RunningConfigRBA.writeConfig(output, configMap);
    }
}
