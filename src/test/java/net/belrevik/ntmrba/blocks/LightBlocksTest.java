/*
 * Plays the light blocks through one client game, started once for the class, with its player
 * controller kept in a static field. Each test sets a glass support at its own position and places
 * lights on it with place. It then reads the server and client tiles through tile and checks
 * settings, saves, drops, power, screens, bounds and tooltips. Settings travel as int arrays in
 * item tags, under lightData for the obstruction light and warningLightData for the warning light.
 */
package net.belrevik.ntmrba.blocks;

import static net.belrevik.ntmrba.ClientGame.mc;
import static net.belrevik.ntmrba.ClientGame.server;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hbm.items.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.belrevik.ntmrba.ClientGame;
import net.belrevik.ntmrba.gui.GUIObstructionLight;
import net.belrevik.ntmrba.gui.GUIWarningLight;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

/** The lights placed, broken, picked, listed, copied and screwed by the player. */
class LightBlocksTest {

    /**
     * Shared by every test, so anything a test changes on it, such as creative mode, must be put
     * back before the test ends.
     */
    static PlayerControllerMP player;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        ClientGame.start(dir);
        player = mc.field_71442_b;
    }

    /**
     * The creative tab's stack is used because it carries default settings in its tag. A plain new
     * ItemStack has none, and a warning light placed from one keeps -1 settings.
     */
    static ItemStack creativeStack(Block block) {
        List<ItemStack> tab = new ArrayList<>();
        CreativeTabs.field_78028_d.displayAllReleventItems(tab);
        for (ItemStack stack : tab) {
            if (Block.func_149634_a(stack.func_77973_b()) == block) return stack;
        }
        throw new AssertionError("not in the creative tab: " + block);
    }

    /** A glass block at x, y, z, then the stack used on its face; the light's position. */
    static int[] place(ItemStack stack, int x, int y, int z, int side) {
        server.serverWorld.setBlock(x, y, z, Blocks.glass, 0);
        server.tick();
        player.hold(stack);
        assertTrue(player.useItemOnBlock(x, y, z, side, 0.5F, 0.5F, 0.5F));
        // Offsets are indexed by side: 0 down, 1 up, 2 -z, 3 +z, 4 -x, 5 +x. Example: side 1 on
        // glass at (0, 64, 3) puts the light at (0, 65, 3).
        int[][] off = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        return new int[] {x + off[side][0], y + off[side][1], z + off[side][2]};
    }

    static TileEntity tile(World world, int[] p) {
        return world.func_147438_o(p[0], p[1], p[2]);
    }

    @Test
    void obstructionLightPlacedSyncedSavedAndBrokenKeepsItsSettings() {
        ItemStack stack = creativeStack(ModBlocks.obstructionLight);
        assertArrayEquals(new int[] {100, 100, 0, 1, 100, 0, 0, 100, 0, 0}, stack.func_77978_p().func_74759_k("lightData"));
        // The test later expects 700 on the placed light, so this edit must reach the stack's own
        // tag.
        stack.func_77978_p().func_74759_k("lightData")[5] = 700;
        int[] p = place(stack, 0, 64, 3, 1);

        // The metadata is the side placed against, here 1 for the top face.
        assertEquals(1, server.serverWorld.func_72805_g(p[0], p[1], p[2]));
        TileEntityObstructionLight onServer = (TileEntityObstructionLight) tile(server.serverWorld, p);
        TileEntityObstructionLight onClient = (TileEntityObstructionLight) tile(server.clientWorld, p);
        assertEquals(700, onServer.config.data[5]);
        assertArrayEquals(onServer.config.data, onClient.config.data);

        NBTTagCompound saved = new NBTTagCompound();
        onServer.func_145841_b(saved);
        // Writing the server tile and loading it back must leave the settings unchanged.
        TileEntityObstructionLight loaded = (TileEntityObstructionLight) TileEntity.createAndLoadEntity(saved);
        assertArrayEquals(onServer.config.data, loaded.config.data);

        player.breakBlock(p[0], p[1], p[2]);
        assertSame(Blocks.field_150350_a, server.clientWorld.func_147439_a(p[0], p[1], p[2]));
        // The newest drop is the one from this break.
        ItemStack drop = server.serverWorld.droppedItems.remove(server.serverWorld.droppedItems.size() - 1);
        assertArrayEquals(onServer.config.data, drop.func_77978_p().func_74759_k("lightData"));
    }

    @Test
    void warningLightFollowsRedstoneOnTheServerAndSyncsIt() {
        int[] p = place(creativeStack(ModBlocks.warningLight), 0, 64, 6, 1);
        TileEntityWarningLight onServer = (TileEntityWarningLight) tile(server.serverWorld, p);
        TileEntityWarningLight onClient = (TileEntityWarningLight) tile(server.clientWorld, p);
        // In tooltip order, the defaults are radius 70, height 300, speed 100, alpha 100, hue 0
        // and saturation 100.
        assertArrayEquals(new int[] {70, 300, 100, 100, 0, 100}, onClient.config.data);
        assertFalse(onServer.isPowered);

        // A power source one block along +x; after one tick both the server tile and the client
        // copy read as powered.
        server.serverWorld.setPowerSource(p[0] + 1, p[1], p[2], true);
        server.tick();
        assertTrue(onServer.isPowered);
        assertTrue(onClient.isPowered);
    }

    @Test
    void screwdriverOpensTheLightsScreenOnTheClient() {
        int[] ol = place(creativeStack(ModBlocks.obstructionLight), 0, 64, 9, 1);
        int[] wl = place(creativeStack(ModBlocks.warningLight), 0, 64, 12, 1);

        player.hold(new ItemStack(ModItems.screwdriver));
        assertTrue(player.useItemOnBlock(ol[0], ol[1], ol[2], 1, 0.5F, 0.5F, 0.5F));
        assertSame(tile(server.clientWorld, ol), ((GUIObstructionLight) mc.field_71462_r).tile);
        // The screen is closed before the next use, so the second check reads a screen opened by
        // that use.
        mc.func_147108_a(null);

        assertTrue(player.useItemOnBlock(wl[0], wl[1], wl[2], 1, 0.5F, 0.5F, 0.5F));
        assertSame(tile(server.clientWorld, wl), ((GUIWarningLight) mc.field_71462_r).tile);
        mc.func_147108_a(null);
        server.tick();
    }

    @Test
    void boundsFollowThePlacedSide() {
        Block[] blocks = {ModBlocks.obstructionLight, ModBlocks.warningLight};
        double[] depth = {0.375, 0.5625};
        // The axis of the light's depth for each side: sides 0 and 1 use y, 2 and 3 use z, 4 and 5
        // use x. depth holds each block's depth in the same order as blocks.
        int[] axis = {1, 1, 2, 2, 0, 0};
        for (int b = 0; b < 2; b++) {
            for (int side = 0; side < 6; side++) {
                // Every round reuses the same glass at (20, 64, 20 * b) and breaks the light at
                // the end, so only one light stands there at a time.
                int[] p = place(new ItemStack(blocks[b]), 20, 64, 20 * b, side);
                assertEquals(side, server.serverWorld.func_72805_g(p[0], p[1], p[2]));
                AxisAlignedBB box = blocks[b].func_149668_a(server.serverWorld, p[0], p[1], p[2]);
                double[] lo = {box.minX - p[0], box.minY - p[1], box.minZ - p[2]};
                double[] hi = {box.maxX - p[0], box.maxY - p[1], box.maxZ - p[2]};
                for (int a = 0; a < 3; a++) {
                    // against the support (placed on its side `side`), depth deep; centred, half wide across
                    double[] want = a != axis[side] ? new double[] {0.25, 0.75}
                        : side % 2 == 0 ? new double[] {1 - depth[b], 1} : new double[] {0, depth[b]};
                    // Example: an obstruction light on side 1 spans y from 0 to 0.375; on side 0
                    // it spans 0.625 to 1, hanging under the glass.
                    assertEquals(want[0], lo[a], 1e-6, "side " + side);
                    assertEquals(want[1], hi[a], 1e-6, "side " + side);
                }
                player.breakBlock(p[0], p[1], p[2]);
            }
        }
    }

    @Test
    void dropsPickAndCreativeBreak() {
        ItemStack stack = creativeStack(ModBlocks.obstructionLight);
        int[] p = place(stack, 0, 64, 15, 1);
        // Cloned so the expected settings stay fixed whatever happens to the tile afterwards.
        int[] settings = ((TileEntityObstructionLight) tile(server.serverWorld, p)).config.data.clone();

        player.setCreative(true);
        // In creative mode, picking the block yields a stack carrying the light's settings and
        // puts it in the player's hand.
        ItemStack picked = player.pickBlock(p[0], p[1], p[2], 1);
        assertArrayEquals(settings, picked.func_77978_p().func_74759_k("lightData"));
        assertSame(picked, mc.field_71439_g.currentItem);
        int drops = server.serverWorld.droppedItems.size();
        player.breakBlock(p[0], p[1], p[2]);
        // A creative break adds no drop.
        assertEquals(drops, server.serverWorld.droppedItems.size());
        player.setCreative(false);

        // placed from an item without settings: the light keeps its unset (-1) settings, and so does its drop
        p = place(new ItemStack(ModBlocks.warningLight), 0, 64, 15, 1);
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, -1}, ((TileEntityWarningLight) tile(server.clientWorld, p)).config.data);
        player.breakBlock(p[0], p[1], p[2]);
        // Index drops is the first drop after the creative break, since that break added none.
        ItemStack drop = server.serverWorld.droppedItems.get(drops);
        assertSame(ModBlocks.warningLight, Block.func_149634_a(drop.func_77973_b()));
        assertArrayEquals(new int[] {-1, -1, -1, -1, -1, -1}, drop.func_77978_p().func_74759_k("warningLightData"));
    }

    @Test
    void tooltipListsTheSettingsOnlyWithShiftHeld() {
        ItemStack stack = creativeStack(ModBlocks.warningLight);
        // Without shift held, only the name is shown.
        assertEquals(Arrays.asList("Warning Light"), stack.getTooltip(mc.field_71439_g, false));
        // The pushed event is consumed by next() so that shift reads as held.
        Keyboard.pushEvent(Keyboard.KEY_LSHIFT, (char) 0, true);
        Keyboard.next();
        assertEquals(Arrays.asList("Warning Light", "\u00a7eRadius 70", "\u00a7eHeight 300", "\u00a7eSpeed 100",
            "\u00a7eAlpha 100", "\u00a7eHue 0", "\u00a7eSaturation 100"), stack.getTooltip(mc.field_71439_g, false));
        assertEquals("\u00a7eCycle 100 ms", creativeStack(ModBlocks.obstructionLight).getTooltip(mc.field_71439_g, false).get(1));
        // A stack with no settings shows only its name, even with shift held.
        assertEquals(1, new ItemStack(ModBlocks.obstructionLight).getTooltip(mc.field_71439_g, false).size());
        // Shift is released so that later tests on the shared game see it up.
        Keyboard.pushEvent(Keyboard.KEY_LSHIFT, (char) 0, false);
        Keyboard.next();
    }

    @Test
    void copyToolPastesSettingsThatReachTheClient() {
        ItemStack green = creativeStack(ModBlocks.obstructionLight);
        // Index 6 is set to 120 to tell the copied settings apart from the defaults.
        green.func_77978_p().func_74759_k("lightData")[6] = 120;
        int[] from = place(green, 0, 64, 18, 1);
        int[] to = place(new ItemStack(ModBlocks.obstructionLight), 0, 64, 21, 1);

        NBTTagCompound copied = player.copy(from[0], from[1], from[2]);
        player.paste(to[0], to[1], to[2]);
        // The pasted settings must reach the client tile, and the server tile must hold the copied
        // 120.
        assertArrayEquals(copied.func_74759_k("lightData"), ((TileEntityObstructionLight) tile(server.clientWorld, to)).config.data);
        assertEquals(120, ((TileEntityObstructionLight) tile(server.serverWorld, to)).config.data[6]);
    }

    @Test
    void warningLightSyncsOnlyWhenThePowerChanges() {
        int[] p = place(new ItemStack(ModBlocks.warningLight), 0, 64, 24, 1);
        TileEntityWarningLight onClient = (TileEntityWarningLight) tile(server.clientWorld, p);
        // Counts the server's block updates so that each power change can be checked for a single
        // sync.
        int updates = server.serverWorld.blockUpdates.size();
        server.serverWorld.setPowerSource(p[0] + 1, p[1], p[2], true);
        // The first power source turns the light on and adds exactly one update.
        assertEquals(updates + 1, server.serverWorld.blockUpdates.size());
        server.serverWorld.setPowerSource(p[0] - 1, p[1], p[2], true);
        server.serverWorld.setPowerSource(p[0] + 1, p[1], p[2], false);
        // A second source is added before the first is removed, so the light stays powered and no
        // update is added.
        assertEquals(updates + 1, server.serverWorld.blockUpdates.size());
        server.tick();
        assertTrue(onClient.isPowered);
        server.serverWorld.setPowerSource(p[0] - 1, p[1], p[2], false);
        // Removing the last source turns the light off, and the client follows after a tick.
        server.tick();
        assertFalse(onClient.isPowered);
    }
}
