package net.belrevik.ntmrba.handler.clientmanagers;

import static net.belrevik.ntmrba.ClientGame.frame;
import static net.belrevik.ntmrba.ClientGame.mean;
import static net.belrevik.ntmrba.ClientGame.place;
import static net.belrevik.ntmrba.ClientGame.server;
import static net.belrevik.ntmrba.ClientGame.stack;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.belrevik.ntmrba.ClientGame;
import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

/** The rays of the powered warning lights, drawn each frame. */
class RaysManagerTest {

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        ClientGame.start(dir);
    }

    /**
     * Tests switch these options off. Resetting them after each test keeps the tests independent
     * of their run order.
     */
    @AfterEach
    void restoreConfig() {
        ClientConfigRBA.WL_RAYCAST.set(true);
        ClientConfigRBA.WL_RAY_RWLE.set(true);
    }

    /** A warning light on top of a stone at x, y - 1, z, powered from its side or not. */
    private static void light(int x, int y, int z, int speed, boolean powered) {
        // Index 2 is the turning speed. 100 here gives the speed 1.0 that the sweep test relies
        // on.
        ItemStack item = stack(ModBlocks.warningLight, WarningLightConfiguration.NBT_WARNING_LIGHTS_DATA_KEY, new int[] {70, 300, speed, 80, 0, 100});
        place(item, x, y - 1, z, 1);
        // The power source is placed next to the light at x + 1. The tick lets the client see the
        // new state.
        server.serverWorld.setPowerSource(x + 1, y, z, powered);
        server.tick();
    }

    /** This frame's triangles of RaysManager's batch (untextured, in colour) from the light at (x, y, z) camera-relative. */
    private static float[][] rays(float x, float y, float z) {
        List<float[]> out = new ArrayList<float[]>();
        // Keeps only untextured triangles that write colour. Draws with red writes masked off are
        // dropped.
        for (GL11.Draw d : frame(null)) {
            if (d.mode == GL11.GL_TRIANGLES && !d.enabled.contains(GL11.GL_TEXTURE_2D) && d.colorMask[0]) {
                for (int i = 0; i < d.vertices.length; i += 3) {
                    float[] c = d.vertices[i];
                    // Coordinates are camera-relative. The light at (0, 64, 6) has its centre at
                    // (0.5, 64.5, 6.5), which is (0, 0.5, 6) from the camera at (0.5, 64, 0.5). A
                    // triangle is kept only when its first vertex lies on that centre.
                    if (Math.abs(c[0] - x) + Math.abs(c[1] - y) + Math.abs(c[2] - z) < 1e-3) {
                        out.addAll(Arrays.asList(d.vertices).subList(i, i + 3));
                    }
                }
            }
        }
        return out.toArray(new float[0][]);
    }

    /** The rim points (every triangle's third vertex) of the triangles from..to-1. */
    private static float[][] rim(float[][] v, int from, int to) {
        // Triangle t's rim vertex is at index t * 3 + 2.
        float[][] out = new float[to - from][];
        for (int t = from; t < to; t++) {
            out[t - from] = v[t * 3 + 2];
        }
        return out;
    }

    @Test
    void poweredLightSweepsTwoBeamsByItsSpeed() {
        light(0, 64, 6, 100, true);
        light(0, 64, 12, 100, false);

        // The unpowered light at z 12 draws no rays.
        assertEquals(0, rays(0F, 0.5F, 12F).length);
        float[][] v = rays(0F, 0.5F, 6F);
        // Two beams of 8 triangles (within 8 blocks), from the light's centre in full alpha to a clear rim.
        assertEquals(48, v.length);
        assertArrayEquals(new float[] {0F, 0.5F, 6F, 0F, 0F, 1F, 0F, 0F, 0.8F}, Arrays.copyOf(v[0], 9), 0.005F);
        assertEquals(0F, v[1][8]);
        // Speed 1.0 turns once in 2000 ms of the frame's clock; each beam 3 long, the second opposite.
        double turn = Math.toRadians(UtilsClient.SYSTEM_TIME % 2000 / 2000D * 360D);
        float[] axis = {(float) (3 * Math.sin(turn)), 0.5F, (float) (6 + 3 * Math.cos(turn))};
        assertArrayEquals(axis, Arrays.copyOf(mean(rim(v, 0, 8), 0, 8), 3), 0.01F);
        float[] back = {(float) (-3 * Math.sin(turn)), 0.5F, (float) (6 - 3 * Math.cos(turn))};
        assertArrayEquals(back, Arrays.copyOf(mean(rim(v, 8, 16), 0, 8), 3), 0.01F);
    }

    @Test
    void blockInTheWayShortensTheBeamWhenRaycasting() {
        light(5, 64, 20, 0, true); // still: first beam toward +z
        server.serverWorld.setBlock(5, 64, 22, ClientGame.STONE, 0);
        server.tick();

        assertEquals(21.5F, farthest(), 1e-3F); // the stone's face at z 22, camera at z 0.5
        ClientConfigRBA.WL_RAYCAST.set(false);
        // Without raycasting the beam reaches its full length of 3, from the centre at z 20 to z
        // 23.
        assertEquals(23F, farthest(), 1e-3F);
    }

    private static float farthest() {
        float max = 0F;
        for (float[] p : rays(5F, 0.5F, 20F)) max = Math.max(max, p[2]);
        return max;
    }

    @Test
    void withoutRwleTheTileRendererDrawsTheRaysInPassOne() {
        light(-4, 64, 9, 100, true);
        ClientConfigRBA.WL_RAY_RWLE.set(false);

        // The batch is empty here. The loop below reads GL11.DRAWS, which still holds the frame
        // that rays() just ran.
        assertEquals(0, rays(-4F, 0.5F, 9F).length);
        int fans = 0;
        for (GL11.Draw d : GL11.DRAWS) {
            // A draw with no vertices gets the origin, which never matches the light at (-4, 0.5,
            // 9).
            float[] c = d.vertices.length > 0 ? d.vertices[0] : new float[3];
            // Mode 6 is GL_TRIANGLE_FAN. There is one fan per beam, starting at the light's
            // centre.
            if (d.mode == 6 && Math.abs(c[0] + 4F) + Math.abs(c[1] - 0.5F) + Math.abs(c[2] - 9F) < 1e-3) fans++;
        }
        assertEquals(2, fans);

        ClientConfigRBA.WL_RAY_RWLE.set(true);
        assertTrue(rays(-4F, 0.5F, 9F).length > 0);
        // With RWLE back on, the frame drawn by rays() has no fan anywhere.
        for (GL11.Draw d : GL11.DRAWS) assertTrue(d.mode != 6);
    }
}
