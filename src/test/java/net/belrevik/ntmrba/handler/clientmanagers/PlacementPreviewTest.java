package net.belrevik.ntmrba.handler.clientmanagers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.utils.ColorRBA;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/** The held block's tile renderer drawn where it would be placed, tinted by the multiblock check (accessor mixin). */
class PlacementPreviewTest {

    @TempDir
    static File gameDir;

    static Minecraft mc;
    static IntegratedServer server;

    @BeforeAll
    static void start() throws Exception {
        Loader.instance().loadMods(Side.CLIENT, gameDir);
        server = IntegratedServer.start();
        mc = Minecraft.func_71410_x();
        mc.field_71442_b.moveTo(0.5, 64, 0.5);
        server.serverWorld.setBlock(0, 63, 5, Blocks.glowstone, 0);
        // The tick brings the glowstone to the client before the aim is set on it.
        server.tick();
        // Looking south at the top of that block.
        mc.field_71476_x = new MovingObjectPosition(0, 63, 5, 1, Vec3.func_72443_a(0.5, 64, 5.5), true);
    }

    /** The preview draws of one frame (blended with the constant colour). */
    static List<GL11.Draw> previewDraws() {
        mc.runFrame(0.5F);
        // Only preview draws use the constant-colour blend, which tells them apart from the rest
        // of the frame.
        return GL11.DRAWS.stream().filter(d -> d.blendSrc == GL14.GL_CONSTANT_COLOR).collect(Collectors.toList());
    }

    @Test
    void heldMultiblockIsPreviewedWhereItWouldStand() {
        mc.field_71442_b.hold(new ItemStack(com.hbm.blocks.ModBlocks.red_pylon_large));
        List<GL11.Draw> draws = previewDraws();
        assertEquals(1, draws.size());
        // The core stands one block further along the facing (offset 1): its mast starts at (0, 64, 6) + (0, 0, 0.5).
        float[] first = draws.get(0).vertices[0];
        assertArrayEquals(new float[] {-0.5F, 0F, 6F}, new float[] {first[0], first[1], first[2]}, 1e-4F);
        // A free space tints the preview green at alpha 0.05.
        assertArrayEquals(new float[] {.3F, .7F, .3F, .05F}, draws.get(0).blendColor);

        // A block in the space the pylon would fill fails the requirement check: red.
        server.serverWorld.setBlock(1, 66, 7, Blocks.glowstone, 0);
        server.tick();
        assertArrayEquals(new float[] {.7F, .3F, .3F, .05F}, previewDraws().get(0).blendColor);
        // The block is cleared again so the space is free for the other tests.
        server.serverWorld.setBlock(1, 66, 7, Blocks.field_150350_a, 0);
        server.tick();
    }

    @Test
    void aHeldLightIsPreviewedWithItsOwnSettings() {
        ItemStack green = new ItemStack(net.belrevik.ntmrba.registry.ModBlocks.warningLight);
        WarningLightData.makeDefault(green, ColorRBA.GREEN);
        mc.field_71442_b.hold(green);
        // Vertex entries 5 to 7 are the colour, read from the held stack's own data.
        assertArrayEquals(new float[] {0F, 1F, 0F}, Arrays.copyOfRange(previewDraws().get(0).vertices[0], 5, 8), .02F);
        // A plain light of the same block and meta shows the default red, not the last stack's green.
        mc.field_71442_b.hold(new ItemStack(net.belrevik.ntmrba.registry.ModBlocks.warningLight));
        assertArrayEquals(new float[] {1F, 0F, 0F}, Arrays.copyOfRange(previewDraws().get(0).vertices[0], 5, 8), .02F);
    }

    @Test
    void blacklistedTilesAndPreviewOffDrawNothing() {
        // A blacklisted tile gets no preview even while it is held.
        mc.field_71442_b.hold(new ItemStack(com.hbm.blocks.ModBlocks.mine_ap));
        assertEquals(0, previewDraws().size());

        mc.field_71442_b.hold(new ItemStack(com.hbm.blocks.ModBlocks.red_pylon_large));
        ClientConfigRBA.TE_PREVIEW.set(false);
        assertEquals(0, previewDraws().size());
        // Set back so the other tests keep the preview on.
        ClientConfigRBA.TE_PREVIEW.set(true);
    }
}
