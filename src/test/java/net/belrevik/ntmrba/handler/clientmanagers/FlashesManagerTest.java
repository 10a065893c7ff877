/*
 * Checks how obstruction light flashes are drawn, using the GL draws of one frame. frame returns
 * the draws made with the flash atlas, and the test expects all flash quads of a frame in the
 * first of them. quad finds a light's quad by the mean of its four vertices, relative to the
 * camera at (0.5, 64, 0.5). In a vertex, floats 0 to 2 are the position, 3 a texture coordinate
 * and 5 to 8 the colour with its alpha. With OL_ADV_FLASH off, a flash shows its configured alpha.
 * With it on, occlusion queries fade the flash in frame by frame, and breaking the light deletes
 * its queries.
 */
package net.belrevik.ntmrba.handler.clientmanagers;

import static net.belrevik.ntmrba.ClientGame.frame;
import static net.belrevik.ntmrba.ClientGame.mean;
import static net.belrevik.ntmrba.ClientGame.place;
import static net.belrevik.ntmrba.ClientGame.stack;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.belrevik.ntmrba.ClientGame;
import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

/** The flashes of the obstruction lights, drawn each frame. */
class FlashesManagerTest {
    /** Steady (cycle 1), green, at half alpha, style 2, half size. */
    private static final int[] GREEN = {1, 0, 0, 1, 50, 0, 120, 100, 2, 50};

    /**
     * All tests share one game, so each test places its lights at its own spots and the config is
     * reset after each.
     */
    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        ClientGame.start(dir);
    }

    @AfterEach
    void restoreConfig() {
        // OL_ADV_FLASH on and OL_STYLE 1 are the values the tests return to.
        ClientConfigRBA.OL_ADV_FLASH.set(true);
        ClientConfigRBA.OL_STYLE.set(1);
    }

    private static ItemStack light(int[] data) {
        return stack(ModBlocks.obstructionLight, ObstructionLightConfiguration.NBT_LIGHTS_DATA_KEY, data);
    }

    /** The flash quad centred at (x, y, z) camera-relative, or null. */
    private static float[][] quad(GL11.Draw d, float x, float y, float z) {
        // Vertices come four to a quad. A quad matches when the summed distance of its mean from
        // the point is under 0.001.
        for (int i = 0; i < d.vertices.length; i += 4) {
            float[] m = mean(d.vertices, i, i + 4);
            if (Math.abs(m[0] - x) + Math.abs(m[1] - y) + Math.abs(m[2] - z) < 1e-3) {
                return Arrays.copyOfRange(d.vertices, i, i + 4);
            }
        }
        return null;
    }

    private static float[][] concat(float[][] a, float[][] b) {
        float[][] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The alpha of the flash centred at (x, y, z) in the frame's flash draws, 0 if none. */
    private static float flashAlpha(List<GL11.Draw> flashes, float x, float y, float z) {
        // Only the first draw is searched. In a matching quad, index 8 of its first vertex is the
        // alpha.
        float[][] q = flashes.isEmpty() ? null : quad(flashes.get(0), x, y, z);
        return q == null ? 0F : q[0][8];
    }

    @Test
    void placedLightFlashesInItsColourAtItsSide() {
        // With the advanced mode off, the alpha is the light's own, without queries or fading.
        ClientConfigRBA.OL_ADV_FLASH.set(false);
        place(light(GREEN), 0, 63, 5, 1);
        place(light(GREEN), 3, 64, 6, 2);
        place(light(new int[] {1000, 500, 500, 0, 100, 0, 0, 100, 1, 50}), -3, 63, 5, 1); // no flash in its cycle

        List<GL11.Draw> flashes = frame(ResourceManagerRBA.flashAtlas);
        assertEquals(1, flashes.size());
        GL11.Draw draw = flashes.get(0);
        assertEquals(GL11.GL_QUADS, draw.mode);
        // Additive blending, with the destination factor at one.
        assertEquals(GL11.GL_ONE, draw.blendDst);
        // Camera at (0.5, 64, 0.5): on a floor 0.2 up from the block's bottom centre, on a wall 0.5 up and 0.2 out.
        float[][] floor = quad(draw, 0F, 0.2F, 5F), wall = quad(draw, 3F, 0.5F, 5.2F);
        for (float[] v : concat(floor, wall)) {
            // Every vertex of both quads is green at half alpha, within 0.005.
            assertArrayEquals(new float[] {0F, 1F, 0F, 0.5F}, Arrays.copyOfRange(v, 5, 9), 0.005F);
            assertTrue(v[3] >= 1 / 6F - 1e-6 && v[3] <= 2 / 6F + 1e-6, "style 2 is the atlas' second sixth");
        }
        assertEquals(-0.5F, floor[0][0], 1e-4F); // half size 0.5 to the camera's side
        assertEquals(null, quad(draw, -3F, 0.2F, 5F));
    }

    @Test
    void noFlashWithStyleZeroOrOutsideTheView() {
        ClientConfigRBA.OL_ADV_FLASH.set(false);
        // z 20 is ahead of the player and is drawn at the light's half alpha.
        place(light(GREEN), 0, 63, 20, 1);
        place(light(GREEN), 0, 63, -6, 1); // behind the player

        List<GL11.Draw> flashes = frame(ResourceManagerRBA.flashAtlas);
        assertEquals(0.5F, flashAlpha(flashes, 0F, 0.2F, 20F), 0.005F);
        assertEquals(0F, flashAlpha(flashes, 0F, 0.2F, -6F));

        ClientConfigRBA.OL_STYLE.set(0);
        // Style 0 draws no flash at all, not even an empty draw.
        assertTrue(frame(ResourceManagerRBA.flashAtlas).isEmpty());
    }

    @Test
    void advancedFlashFadesInThroughQueriesAndUnloadDeletesThem() {
        // Full alpha (index 4 set to 100), so each fade step shows as 0.05 in the vertex alpha.
        int[] full = GREEN.clone();
        full[4] = 100;
        // The light stands at (4, 64, 12), one above the block passed with side 1, and that is the
        // position broken later.
        TileEntityObstructionLight light = place(light(full), 4, 63, 12, 1);

        float[] alphas = new float[6];
        for (int f = 0; f < alphas.length; f++) {
            List<GL11.Draw> flashes = frame(ResourceManagerRBA.flashAtlas);
            alphas[f] = flashAlpha(flashes, 4F, 0.2F, 12F);
            if (f == 0) {
                // The query draws the hidden test model: no colour, no depth, but its vertices count.
                boolean queried = false;
                for (GL11.Draw d : GL11.DRAWS) {
                    queried |= !d.colorMask[0] && !d.depthMask && d.vertices.length > 0;
                }
                assertTrue(queried);
            }
        }
        // A query is read back the frame after it ran; each visible result adds OL_FLASH_FADE_IN (0.05).
        assertArrayEquals(new float[] {0F, 0.05F, 0.05F, 0.1F, 0.1F, 0.15F}, alphas, 0.005F);

        // Both query ids are read before the break so their deletion can be checked.
        int current = light.queryCurrent, past = light.queryPast;
        assertTrue(GL15.queries.contains(current) && GL15.queries.contains(past));
        ClientGame.mc.field_71442_b.breakBlock(4, 64, 12);
        // One frame is drawn after the break before the queries and the list are checked.
        frame(null);
        assertFalse(GL15.queries.contains(current) || GL15.queries.contains(past));
        assertFalse(FlashesManager.FLASHES.contains(light));
    }
}
