/*
 * Checks the client config's round trip through ntmRBA_Client.json. A first initConfig writes
 * every key of configMap with its default. A second one reads hand edits back, fills a removed key
 * with its default, drops an unknown key and rewrites the file. The settings are static and
 * outlive a test, so the ones edited here are reset after each test.
 */
package net.belrevik.ntmrba.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ntmRBA_Client.json in the game's config folder. */
class ClientConfigRBATest {

    /**
     * JUnit gives each test a fresh folder, and the test makes it the config dir, so each run
     * starts with no config file.
     */
    @TempDir
    Path dir;

    /**
     * Only the three settings the test edits are reset, to the same defaults the test asserts in
     * the first file.
     */
    @AfterEach
    void restoreDefaults() {
        ClientConfigRBA.TE_PREVIEW.set(true);
        ClientConfigRBA.OL_SIZE.set(100);
        ClientConfigRBA.OL_FLASH_FADE_IN.set(0.05F);
    }

    private JsonObject readFile(File file) throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    void createsDefaultsThenReadsEditsBack() throws Exception {
        // The config dir has to be set before initConfig, because initConfig looks for its file
        // there.
        Loader.instance().setConfigDir(dir.toFile());
        ClientConfigRBA.initConfig();

        File file = dir.resolve("ntmRBA_Client.json").toFile();
        JsonObject json = readFile(file);
        // 14 is the number of settings, so a key added to configMap must raise it.
        assertEquals(14, json.entrySet().size());
        for (String key : ClientConfigRBA.configMap.keySet()) {
            assertTrue(json.has(key), key);
        }
        assertTrue(json.get("TE_PREVIEW").getAsBoolean());
        assertEquals(100, json.get("OL_SIZE").getAsInt());
        assertEquals(0.05F, json.get("OL_FLASH_FADE_IN").getAsFloat());

        json.addProperty("TE_PREVIEW", false);
        json.addProperty("OL_SIZE", 50);
        json.addProperty("OL_FLASH_FADE_IN", 0.25F);
        // An unknown key and the missing WL_RAY cover both ways the file can differ from the
        // settings.
        json.addProperty("NOT_A_KEY", 7);
        json.remove("WL_RAY");
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));

        ClientConfigRBA.initConfig();
        assertFalse(ClientConfigRBA.TE_PREVIEW.getB());
        assertEquals(50, ClientConfigRBA.OL_SIZE.getI());
        assertEquals(0.25F, ClientConfigRBA.OL_FLASH_FADE_IN.getF());
        // WL_RAY was removed from the file, yet it loads as its default true instead of failing
        // the load.
        assertTrue(ClientConfigRBA.WL_RAY.getB());

        JsonObject rewritten = readFile(file);
        assertFalse(rewritten.has("NOT_A_KEY"));
        assertTrue(rewritten.get("WL_RAY").getAsBoolean());
        assertFalse(rewritten.get("TE_PREVIEW").getAsBoolean());
    }
}
