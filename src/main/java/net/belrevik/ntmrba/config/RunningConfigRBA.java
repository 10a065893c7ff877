/*
 * Keeps config values in mutable ConfigWrapper boxes, held in a caller's map and keyed by JSON
 * field name. readConfig parses a file as one JSON object and updates only the wrappers it finds.
 * writeConfig writes every wrapper's current value under its key, pretty-printed. Callers keep the
 * map and read values through the wrappers after a read.
 */
package net.belrevik.ntmrba.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import net.belrevik.ntmrba.NTMRBA;

/** JSON config files in the game's config folder, one wrapper per key */
public class RunningConfigRBA {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static File getConfig(String name) {
        return new File(Loader.instance().getConfigDir(), name);
    }

    /**
     * Only keys present in configMap are applied; a key missing from the file keeps its value.
     */
    public static void readConfig(File input, HashMap<String, ConfigWrapper<?>> configMap) {
        // A missing or unreadable file, bad JSON, or a top level that is not an object is caught
        // and logged, and the wrappers stay as they were. An exception from one update stops the
        // loop, so keys already applied keep their new values.
        try (Reader reader = new FileReader(input)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                ConfigWrapper<?> wrapper = configMap.get(entry.getKey());
                if (wrapper != null) {
                    wrapper.update(entry.getValue());
                }
            }
        } catch (IOException | RuntimeException e) {
            NTMRBA.LOG.error("Could not read " + input, e);
        }
    }

    public static void writeConfig(File output, HashMap<String, ConfigWrapper<?>> configMap) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, ConfigWrapper<?>> entry : configMap.entrySet()) {
            json.add(entry.getKey(), GSON.toJsonTree(entry.getValue().value));
        }
        // The config folder may not exist yet in a fresh game folder, so it is created before
        // FileWriter opens the file.
        output.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(output)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            NTMRBA.LOG.error("Could not write " + output, e);
        }
    }

    public static class ConfigWrapper<T> {

        public T value;

        public ConfigWrapper(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public boolean getB() {
            return (Boolean) value;
        }

        public int getI() {
            return (Integer) value;
        }

        public float getF() {
            return (Float) value;
        }

        /** The JSON value is read as the type of the default, so an Integer stays an Integer */
        @SuppressWarnings("unchecked")
        private void update(JsonElement json) {
            // The current value must not be null, since its class picks the type. Example: a
            // default of Integer 5 and a JSON value of 7 gives Integer 7. A JSON value of 7.5
            // cannot be read as an Integer, and the exception ends up in readConfig's catch.
            value = (T) GSON.fromJson(json, value.getClass());
        }
    }
}
