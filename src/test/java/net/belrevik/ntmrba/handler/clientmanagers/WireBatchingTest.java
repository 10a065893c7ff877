/*
 * Checks, with Angelica turned off, how the pylons' wires are batched. Setup puts two large pylons
 * wired to each other at x 0 and x 8 in one shared world. The four tests run in a fixed order on
 * that world: the last one removes a pylon and unloads the tile entities, so it must run after the
 * others. The tests cover registration in BatchedWiresManager.WIRES, the batch's vertex counts
 * under the cable-hang option, which pair of options skips the pylons' own lines, the absence of a
 * shadow pass and of an Iris program, and how pylons leave the list.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.hbm.config.ClientConfig;
import com.hbm.main.ResourceManager;
import com.hbm.tileentity.network.TileEntityPylonLarge;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.belrevik.ntmrba.Compat;
import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.coderbot.iris.Iris;
import net.coderbot.iris.layer.GbufferPrograms;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

/** Wires through MixinTileEntityPylonBase, MixinRenderPylonBase and the early mixin on the world renderer; run without Angelica. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WireBatchingTest {

    @TempDir
    static File gameDir;

    static Minecraft mc;
    static IntegratedServer server;
    static int wireTexture;

    @BeforeAll
    static void start() throws Exception {
        // Set before loadMods so that the loaded mods treat Angelica as absent, which the third
        // test confirms through Compat.IS_ANGELICA.
        System.setProperty("standin.angelica", "false");
        Loader.instance().loadMods(Side.CLIENT, gameDir);
        server = IntegratedServer.start();
        mc = Minecraft.func_71410_x();
        mc.field_71442_b.moveTo(0.5, 64, 0.5);
        mc.field_71446_o.func_110577_a(ResourceManager.wire_greyscale_tex);
        wireTexture = GL11.boundTexture2D;
        wirePylons(server, 0, 8);
    }

    /** Two large pylon cores on the server at (x, 64, 10), wired to each other as the wiring tool does. */
    static void wirePylons(IntegratedServer server, int x1, int x2) {
        World world = server.serverWorld;
        world.setBlock(x1, 64, 10, com.hbm.blocks.ModBlocks.red_pylon_large, 12);
        world.setBlock(x2, 64, 10, com.hbm.blocks.ModBlocks.red_pylon_large, 12);
        ((TileEntityPylonLarge) world.func_147438_o(x1, 64, 10)).addConnection(x2, 64, 10);
        ((TileEntityPylonLarge) world.func_147438_o(x2, 64, 10)).addConnection(x1, 64, 10);
        // One tick passes the new pylons to the client world, where the tests read their tile
        // entities.
        server.tick();
    }

    /** Vertex counts of one frame's wire batches (drawn in the wire texture) or the pylons' own wires (lines). */
    static List<Integer> draws(boolean batches) {
        mc.runFrame(0.5F);
        // batches picks the non-empty draws in the wire texture; otherwise it picks mode 1 draws
        // (GL_LINES), which are the lines a pylon draws for itself.
        return GL11.DRAWS.stream().filter(d -> batches ? d.texture == wireTexture && d.vertices.length > 0 : d.mode == 1)
                .map(d -> d.vertices.length).collect(Collectors.toList());
    }

    @Test
    @Order(1)
    void wiresAreDrawnInOneBatchAfterTheTileEntities() {
        World client = mc.field_71441_e;
        // The list holds the client-side tile entities, the pylon at x 0 first and then the one at
        // x 8.
        assertEquals(Arrays.asList(client.func_147438_o(0, 64, 10), client.func_147438_o(8, 64, 10)), BatchedWiresManager.WIRES);

        // Each pylon draws its half of both wires: 3 sagging segments of 8 vertices each, and no lines of its own.
        assertEquals(Arrays.asList(96), draws(true));
        assertEquals(Arrays.asList(), draws(false));

        ClientConfig.RENDER_CABLE_HANG.set(false);
        // Without hanging, each of the four halves is one straight segment of 8 vertices: 4 × 8 =
        // 32, against 4 × 3 × 8 = 96 with sagging.
        assertEquals(Arrays.asList(32), draws(true));
        ClientConfig.RENDER_CABLE_HANG.set(true);
    }

    @Test
    @Order(2)
    void ownLinesAreSkippedOnlyWithBothOptions() {
        ClientConfigRBA.OPTIMIZE_TILEENTITIES.set(false);
        // With tile-entity optimisation off, each pylon draws its own line of 4 vertices, and the
        // batch is still drawn as well.
        assertEquals(Arrays.asList(4, 4), draws(false));
        assertEquals(Arrays.asList(96), draws(true));

        ClientConfigRBA.OPTIMIZE_TILEENTITIES.set(true);
        ClientConfigRBA.OPTIMIZE_WIRES.set(false);
        assertEquals(Arrays.asList(4, 4), draws(false));
        // With wire optimisation off, the pylons draw their own lines and no batch is made.
        // Skipping the own lines therefore needs both options on.
        assertEquals(Arrays.asList(), draws(true));
        ClientConfigRBA.OPTIMIZE_WIRES.set(true);
    }

    /** Without Angelica: no shadow pass and no Iris program, even with shaders on and wires in the shadow pass. */
    @Test
    @Order(3)
    void withoutAngelicaNeitherShadowPassNorIrisProgram() {
        Iris.enabled = true;
        ClientConfigRBA.WIRES_SHADOWPASS.set(true);
        assertFalse(Compat.IS_ANGELICA);
        assertEquals(Arrays.asList(96), draws(true));
        // The static counter stays at its starting zero because the Iris program is never begun in
        // this class.
        assertEquals(0, GbufferPrograms.blockEntitiesBegun);
        Iris.enabled = false;
        ClientConfigRBA.WIRES_SHADOWPASS.set(false);
    }

    @Test
    @Order(4)
    void pylonsLeaveOnInvalidateAndUnload() {
        World client = mc.field_71441_e;
        Object kept = client.func_147438_o(0, 64, 10);
        // Replacing the x 8 core on the server removes its tile entity, and the next tick takes it
        // off the client list.
        server.serverWorld.setBlock(8, 64, 10, Blocks.field_150350_a, 0);
        server.tick();
        assertEquals(Arrays.asList(kept), BatchedWiresManager.WIRES);

        // Unloading takes the remaining pylon off the list, leaving it empty.
        client.unloadTileEntities();
        assertEquals(Arrays.asList(), BatchedWiresManager.WIRES);
    }
}
