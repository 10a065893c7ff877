/*
 * Checks the preview key. Each press of B flips TE_PREVIEW, writes it to config/ntmRBA_Client.json
 * under the game folder, and sets tooltip entry 33 to a red OFF or a green ON message. Another key
 * leaves the setting alone.
 */
package net.belrevik.ntmrba.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hbm.main.ClientProxy;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumChatFormatting;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/** The preview key toggles TE_PREVIEW, saves it and says so. */
class KeybindHandlerRBATest {

    @TempDir
    Path gameDir;

    /**
     * Press, release and one input pass, then the saved file with all whitespace removed, so the
     * contains checks do not depend on how the JSON is laid out.
     */
    private String pressAndRead(int key) throws Exception {
        Keyboard.pushEvent(key, ' ', true);
        Keyboard.pushEvent(key, ' ', false);
        Minecraft.func_71410_x().handleInput();
        return new String(Files.readAllBytes(gameDir.resolve("config/ntmRBA_Client.json")), StandardCharsets.UTF_8).replaceAll("\\s", "");
    }

    @Test
    void previewKeyToggles() throws Exception {
        // Loading the mods creates the config under gameDir with TE_PREVIEW on.
        Loader.instance().loadMods(Side.CLIENT, gameDir.toFile());
        assertTrue(ClientConfigRBA.TE_PREVIEW.getB());

        assertTrue(pressAndRead(Keyboard.KEY_B).contains("\"TE_PREVIEW\":false"));
        assertFalse(ClientConfigRBA.TE_PREVIEW.getB());
        assertEquals(EnumChatFormatting.RED + "Multiblock Preview OFF", ClientProxy.TOOLTIPS.get(33));

        assertTrue(pressAndRead(Keyboard.KEY_B).contains("\"TE_PREVIEW\":true"));
        assertEquals(EnumChatFormatting.GREEN + "Multiblock Preview ON", ClientProxy.TOOLTIPS.get(33));

        // Left shift is not the preview key, so the setting stays as the second press of B left
        // it.
        pressAndRead(Keyboard.KEY_LSHIFT);
        assertTrue(ClientConfigRBA.TE_PREVIEW.getB());
    }
}
