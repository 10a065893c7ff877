/*
 * Checks two things with Angelica loaded: wires get a second batch from the shadow pass only when
 * WIRES_SHADOWPASS is on, and the Iris block-entity program is begun around the batch only while
 * Iris is enabled. Setup loads the mods, starts the integrated server, moves the player and wires
 * two large pylons through WireBatchingTest.wirePylons. wireBatches runs one frame and counts the
 * non-empty draws made with the wire texture. Both tests flip static flags and reset them only at
 * their end, so an assertion that fails before the reset leaves them changed for the other test.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hbm.main.ResourceManager;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.belrevik.ntmrba.Compat;
import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.coderbot.iris.Iris;
import net.coderbot.iris.layer.GbufferPrograms;
import net.minecraft.client.Minecraft;
import net.minecraft.server.integrated.IntegratedServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

/** With Angelica, the late mixin on its shadow renderer and the Iris block-entity program around the batch. */
class ShadowPassTest {

    @TempDir
    static File gameDir;

    static Minecraft mc;
    static int wireTexture;

    @BeforeAll
    static void start() throws Exception {
        Loader.instance().loadMods(Side.CLIENT, gameDir);
        IntegratedServer server = IntegratedServer.start();
        mc = Minecraft.func_71410_x();
        mc.field_71442_b.moveTo(0.5, 64, 0.5);
        // Binding the wire texture once and reading GL11.boundTexture2D gives the texture id that
        // wireBatches uses to pick out the wire draws.
        mc.field_71446_o.func_110577_a(ResourceManager.wire_greyscale_tex);
        wireTexture = GL11.boundTexture2D;
        WireBatchingTest.wirePylons(server, 0, 8);
    }

    /** How many wire batches one frame draws. */
    static long wireBatches() {
        mc.runFrame(0.5F);
        // Draws with no vertices are left out, so only draws that actually produced wire geometry
        // are counted.
        return GL11.DRAWS.stream().filter(d -> d.texture == wireTexture && d.vertices.length > 0).count();
    }

    @Test
    void shadowPassDrawsWiresOnlyWhenAsked() {
        assertTrue(Compat.IS_ANGELICA);
        assertEquals(1, wireBatches());

        ClientConfigRBA.WIRES_SHADOWPASS.set(true);
        // With the option on, the shadow pass draws the batch as well as the main pass, so one
        // frame gives two batches.
        assertEquals(2, wireBatches());
        ClientConfigRBA.WIRES_SHADOWPASS.set(false);
    }

    @Test
    void irisProgramBracketsTheBatchOnlyWithShadersOn() {
        // The counter is static and the test order is not fixed, so the test compares against the
        // value read here and not against zero.
        int begun = GbufferPrograms.blockEntitiesBegun;
        wireBatches();
        assertEquals(begun, GbufferPrograms.blockEntitiesBegun);

        Iris.enabled = true;
        wireBatches();
        assertEquals(begun + 1, GbufferPrograms.blockEntitiesBegun);
        // The flag is false again after the frame, so the program was ended once the batch was
        // drawn.
        assertFalse(GbufferPrograms.blockEntitiesActive);
        Iris.enabled = false;
    }
}
