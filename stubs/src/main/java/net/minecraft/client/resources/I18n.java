// Stand-in for Minecraft 1.7.10's net.minecraft.client.resources.I18n (SRG names): format (the
// mod's call) over a plain translation map that the stand-in game fills from the en_US.lang
// files on the classpath (loadLanguage per resource domain).
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n {
    public static final Map<String, String> TRANSLATIONS = new HashMap<String, String>();

    /** Reads assets/<domain>/lang/en_US.lang ("key=value" lines, '#' comments); false if absent. */
    public static boolean loadLanguage(String domain) {
        String path = "assets/" + domain + "/lang/en_US.lang";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = I18n.class.getClassLoader();
        }
        InputStream in = loader.getResourceAsStream(path);
        if (in == null) {
            return false;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    int eq = line.indexOf('=');
                    if (line.isEmpty() || line.charAt(0) == '#' || eq <= 0) {
                        continue;
                    }
                    // Kept as written; Minecraft rewrites %d and %f formats to %s here.
                    TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + path, e);
        }
        return true;
    }

    public static String func_135052_a(String key, Object... args) {
        String value = TRANSLATIONS.get(key);
        if (value == null) {
            return key;
        }
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }
}
