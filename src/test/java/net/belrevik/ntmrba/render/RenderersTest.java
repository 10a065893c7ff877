package net.belrevik.ntmrba.render;

import static net.belrevik.ntmrba.ClientGame.bulb;
import static net.belrevik.ntmrba.ClientGame.frame;
import static net.belrevik.ntmrba.ClientGame.mc;
import static net.belrevik.ntmrba.ClientGame.mean;
import static net.belrevik.ntmrba.ClientGame.place;
import static net.belrevik.ntmrba.ClientGame.server;
import static net.belrevik.ntmrba.ClientGame.stack;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.belrevik.ntmrba.ClientGame;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

/** The block, tile and item renderers of the lights. */
class RenderersTest {

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        ClientGame.start(dir);
    }

    private static ItemStack obstruction(int hue) {
        // Only the hue changes between stacks: 240 gives blue and 120 gives green in the asserts
        // below.
        return stack(ModBlocks.obstructionLight, ObstructionLightConfiguration.NBT_LIGHTS_DATA_KEY, new int[] {1, 0, 0, 1, 100, 0, hue, 100, 1, 0});
    }

    private static ItemStack warning(int hue) {
        return stack(ModBlocks.warningLight, WarningLightConfiguration.NBT_WARNING_LIGHTS_DATA_KEY, new int[] {70, 300, 100, 100, hue, 100});
    }

    /** {min x, min y, min z, max x, max y, max z} of the vertices with x on the given side of 0. */
    private static float[] bounds(float[][] vertices, boolean positiveX) {
        // The values start at ±99 so any vertex replaces them. A side with no vertices returns
        // them unchanged.
        float[] b = {99, 99, 99, -99, -99, -99};
        for (float[] v : vertices) {
            // A vertex at x exactly 0 counts on the negative side.
            if (v[0] > 0 == positiveX) {
                for (int c = 0; c < 3; c++) {
                    b[c] = Math.min(b[c], v[c]);
                    b[c + 3] = Math.max(b[c + 3], v[c]);
                }
            }
        }
        return b;
    }

    @Test
    void chunkMeshHasTheBulbTintedAndTurnedForItsSide() {
        // Camera-relative: block (-2, 64, 8) + 0.5 − camera (0.5, 64, 0.5) puts the bulb's centre
        // at x -2, z 8 and its base at y 0.
        place(obstruction(240), -2, 63, 8, 1); // on a floor at (-2, 64, 8)
        place(obstruction(240), 2, 64, 8, 2); // on a wall at (2, 64, 7), facing north

        frame(null);
        // The other light is farther from the camera, at x 2.
        GL11.Draw mesh = GL11.DRAWS.get(0); // the chunk mesh is drawn first
        assertEquals(GL11.GL_QUADS, mesh.mode);
        for (float[] v : mesh.vertices) {
            assertArrayEquals(new float[] {0F, 0F, 1F, 1F, 0F, 240F}, Arrays.copyOfRange(v, 5, 11), 1e-6F); // blue, the block's light
        }
        // The 0.5 wide, 0.3125 high bulb stands on the floor; on the wall it lies along z from the cell's far face.
        assertArrayEquals(new float[] {-2.25F, 0F, 7.75F, -1.75F, 0.3125F, 8.25F}, bounds(mesh.vertices, false), 1e-4F);
        assertArrayEquals(new float[] {1.75F, 0.25F, 7.1875F, 2.25F, 0.75F, 7.5F}, bounds(mesh.vertices, true), 1e-4F);
    }

    @Test
    void warningLightTileLightsTheBulbOnlyWhenPowered() {
        // Only the light at x 3 is powered, from x 4. Its head's mean x of about 3 is what the >
        // 1F check below tells apart from the light at x 0.
        place(warning(120), 0, 63, 14, 1);
        place(warning(120), 3, 63, 14, 1);
        server.serverWorld.setPowerSource(4, 64, 14, true);
        server.tick();

        frame(null);
        List<GL11.Draw> heads = bulb("head"), plates = bulb("plate");
        assertEquals(2, heads.size());
        for (GL11.Draw d : plates) {
            assertArrayEquals(new float[] {0F, 1F, 0F}, Arrays.copyOfRange(d.vertices[0], 5, 8), 1e-6F);
        }
        for (GL11.Draw head : heads) {
            boolean powered = mean(head.vertices, 0, head.vertices.length)[0] > 1F;
            // Powered: full brightness; unpowered: the world's light at the tile (sky only).
            assertArrayEquals(powered ? new float[] {240F, 240F} : new float[] {0F, 240F}, Arrays.copyOfRange(head.vertices[0], 9, 11));
        }
    }

    @Test
    void heldItemsTintTheHeadFromTheirSettingsRedWithout() {
        Block[] blocks = {ModBlocks.obstructionLight, ModBlocks.warningLight};
        ItemStack[] tinted = {obstruction(240), warning(240)};
        for (int i = 0; i < 2; i++) {
            mc.field_71442_b.hold(tinted[i]);
            assertArrayEquals(new float[] {0F, 0F, 1F}, heldHeadColour(), 1e-6F);
            // A stack with no NBT settings gives a red head.
            mc.field_71442_b.hold(new ItemStack(blocks[i]));
            assertArrayEquals(new float[] {1F, 0F, 0F}, heldHeadColour(), 1e-6F);
        }
        // Empties the hand so that frames in later tests draw no held item.
        mc.field_71442_b.hold(null);
    }

    /** The colour of the last head drawn in a frame (the item in hand is drawn last). */
    private static float[] heldHeadColour() {
        frame(null);
        List<GL11.Draw> heads = bulb("head");
        GL11.Draw last = heads.get(heads.size() - 1);
        // The last head must also be the frame's last draw, which makes it the held item.
        assertEquals(last, GL11.DRAWS.get(GL11.DRAWS.size() - 1));
        return Arrays.copyOfRange(last.vertices[0], 5, 8);
    }
}
