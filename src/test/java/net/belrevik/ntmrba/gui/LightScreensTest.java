/*
 * Drives the two light screens through the client the way a player would. openLight places a red
 * default light and opens its screen with the screwdriver. mouse, click and type push input events
 * and let the open screen handle them, and at turns a slider fraction into a screen x. Edits stay
 * in the screen's guiConfig while it is open, and closing it is what sends them. After one server
 * tick, both the server's and the client's tile must hold the new data. All tests share one game
 * and one player, so each test uses its own x along z 0, and the test that moves the player puts
 * it back.
 */
package net.belrevik.ntmrba.gui;

import static net.belrevik.ntmrba.ClientGame.mc;
import static net.belrevik.ntmrba.ClientGame.server;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hbm.items.ModItems;

import java.nio.file.Path;

import net.belrevik.ntmrba.ClientGame;
import net.belrevik.ntmrba.gui.internal.GuiSliderRBA;
import net.belrevik.ntmrba.gui.internal.GuiTextFieldRBA;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.belrevik.ntmrba.utils.ColorRBA;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.block.Block;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The lights' screens, driven by mouse and keys, and their settings reaching the server on close. */
class LightScreensTest {

    /**
     * Set once in start and shared by every test; where it stands decides whether the server
     * accepts a screen's edits.
     */
    static PlayerControllerMP player;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        ClientGame.start(dir);
        player = mc.field_71442_b;
        // Stands the player in the row z 0 where every test's light goes.
        player.moveTo(0.5, 65, 0.5);
    }

    /** A red default light on a glass block at x, 64, z, then the screwdriver on it; the screen it opened. */
    static GuiScreen openLight(Block block, int x, int z) {
        // The light is used on the top face (side 1) of this glass, so it stands at y 65, which is
        // where tile looks.
        server.serverWorld.setBlock(x, 64, z, Blocks.glass, 0);
        ItemStack stack = new ItemStack(block);
        if (block == ModBlocks.obstructionLight) ObstructionLightData.makeDefault(stack, ColorRBA.RED);
        else WarningLightData.makeDefault(stack, ColorRBA.RED);
        player.hold(stack);
        player.useItemOnBlock(x, 64, z, 1, 0.5F, 1F, 0.5F);
        player.hold(new ItemStack(ModItems.screwdriver));
        // The screwdriver is used on the light itself at y 65, and whatever screen that opened is
        // returned.
        player.useItemOnBlock(x, 65, z, 1, 0.5F, 0.5F, 0.5F);
        return mc.field_71462_r;
    }

    /**
     * Reads the light at y 65 from either world, so a test can check that server and client hold
     * the same data.
     */
    static TileEntity tile(boolean onServer, int x, int z) {
        return (onServer ? server.serverWorld : server.clientWorld).func_147438_o(x, 65, z);
    }

    /** A mouse button event at screen position x, y (the display is twice the screen's size, y from the bottom). */
    static void mouse(boolean down, int x, int y) {
        // Example: mouse(true, 20, 90) pushes a press at display (40, 298).
        Mouse.pushEvent(0, down, x * 2, (239 - y) * 2);
        // The event is handled at once by the open screen, so a screen has to be open when this is
        // called.
        mc.field_71462_r.func_146274_d();
    }

    static void click(int x, int y) {
        mouse(true, x, y);
        mouse(false, x, y);
    }

    static void type(String keys) {
        for (char c : keys.toCharArray()) {
            // Backspace, escape and newline each get a key code of their own. Every other
            // character goes under one shared code with its character, while control characters
            // are sent with character 0.
            int code = c == '\b' ? 14 : c == '\u001b' ? 1 : c == '\n' ? 207 : 2;
            Keyboard.pushEvent(code, c < ' ' ? (char) 0 : c, true);
            Keyboard.pushEvent(code, (char) 0, false);
        }
        // The loop only pushes events; this one call hands all of them, in order, to the open
        // screen.
        mc.field_71462_r.func_146274_d();
    }

    /** x on a 200-wide slider at screen centre 213 for a knob at the fraction f. */
    static int at(double f) {
        // Worked values: at(0) is 17, at(0.25) is 65, at(0.5) is 113, at(0.9) is 190 and at(1) is
        // 209.
        return 13 + 4 + (int) Math.round(f * 192);
    }

    @Test
    void obstructionLightScreenEditsSettingsTheServerTakesOnClose() {
        GUIObstructionLight screen = (GUIObstructionLight) openLight(ModBlocks.obstructionLight, 0, 0);
        // Press at the middle, drag to a quarter, then release. The draw at 0.9 comes after the
        // release, so the asserted cycle has to survive a mouse the slider no longer follows.
        mouse(true, at(0.5), 90);
        screen.func_73863_a(at(0.25), 90, 0F);
        mouse(false, at(0.25), 90);
        screen.func_73863_a(at(0.9), 90, 0F);
        assertEquals(2500, screen.guiConfig.get(ObstructionLightData.CYCLE));

        // Switches to text fields and focuses the second row, since rows sit 20 apart from y 90.
        // Three backspaces then clear the default 100 before 250 is typed.
        click(11, 130);
        click(150, 110);
        type("\n\b\b\b250");
        assertEquals(250, screen.guiConfig.get(ObstructionLightData.DURATION));
        mc.field_71466_p.drawn.clear();
        screen.func_73863_a(0, 0, 0F);
        assertTrue(mc.field_71466_p.drawn.stream().anyMatch(s -> s.text.equals("Duration ")));
        // Before closing, the server tile still holds the red default, because nothing is sent
        // while the screen is open.
        assertArrayEquals(new int[] {100, 100, 0, 1, 100, 0, 0, 100, 0, 0}, ((TileEntityObstructionLight) tile(true, 0, 0)).config.data);

        // Escape closes the screen and sends the edits; one server tick later both tiles carry
        // them.
        type("\u001b");
        assertNull(mc.field_71462_r);
        server.tick();
        // Only cycle and duration, indexes 0 and 1, differ from the data before closing.
        int[] want = {2500, 250, 0, 1, 100, 0, 0, 100, 0, 0};
        assertArrayEquals(want, ((TileEntityObstructionLight) tile(true, 0, 0)).config.data);
        assertArrayEquals(want, ((TileEntityObstructionLight) tile(false, 0, 0)).config.data);
    }

    @Test
    void warningLightScreenEditsSettingsTheServerTakesOnClose() {
        GUIWarningLight screen = (GUIWarningLight) openLight(ModBlocks.warningLight, 3, 0);
        // The press and release at 0.2 on row 1 (y 110) take it from 300 to 200. Row 3 (y 150)
        // gets 50 through its text field.
        mouse(true, at(0.2), 110);
        mouse(false, at(0.2), 110);
        screen.func_73863_a(at(0.2), 110, 0F);
        click(11, 130);
        click(150, 150);
        type("\n\b\b\b50");
        // Closing with a null screen sends the edits just as Escape does.
        mc.func_147108_a(null);
        server.tick();
        // Against the crafted red default {70, 300, 100, 100, 0, 100}, only index 1 and index 3
        // change.
        int[] want = {70, 200, 100, 50, 0, 100};
        assertArrayEquals(want, ((TileEntityWarningLight) tile(true, 3, 0)).config.data);
        assertArrayEquals(want, ((TileEntityWarningLight) tile(false, 3, 0)).config.data);
    }

    @Test
    void textFieldsAndSlidersStayInStepAndIgnoreTextThatIsNoNumber() {
        GUIObstructionLight screen = (GUIObstructionLight) openLight(ModBlocks.obstructionLight, 6, 0);
        click(11, 130);
        for (int row = 0; row < 5; row++) {
            GuiTextFieldRBA field = screen.textFields.get(row);
            GuiSliderRBA slider = screen.sliders.get(row);
            String before = field.func_146179_b();
            String label = slider.field_146126_j;
            click(150, 90 + 20 * row);
            // Text that is no number stays in the field but leaves the data and the slider label
            // as they were.
            type("\nx");
            assertEquals(before + "x", field.func_146179_b());
            assertEquals(Integer.parseInt(before), screen.guiConfig.data[row]);
            assertEquals(label, slider.field_146126_j);
            // Four backspaces are enough: each default here has at most three digits, plus the
            // typed x.
            type("\b\b\b\b4");
            assertEquals(4, screen.guiConfig.data[row]);
            assertEquals(slider.prefix + 4 + (slider.suffix != null ? slider.suffix : ""), slider.field_146126_j, "row " + row);
        }
        // Back to sliders: a click at the right end sets each row to its maximum, and the matching
        // text field shows the same value.
        click(11, 130);
        for (int row = 0; row < 5; row++) {
            GuiSliderRBA slider = screen.sliders.get(row);
            click(at(1), 90 + 20 * row);
            assertEquals(slider.maxValue, screen.guiConfig.data[row]);
            assertEquals(String.valueOf(slider.maxValue), screen.textFields.get(row).func_146179_b(), "row " + row);
        }
        mc.func_147108_a(null);
        server.tick();
    }

    @Test
    void mSwitchesBetweenSlidersAndTextFields() {
        GUIWarningLight screen = (GUIWarningLight) openLight(ModBlocks.warningLight, 9, 0);
        // Sliders start shown and text fields hidden; each click at (11, 130) swaps both sets.
        assertTrue(screen.sliders.stream().allMatch(s -> s.field_146125_m));
        assertTrue(screen.textFields.stream().noneMatch(GuiTextFieldRBA::func_146176_q));
        click(11, 130);
        assertTrue(screen.sliders.stream().noneMatch(s -> s.field_146125_m));
        assertTrue(screen.textFields.stream().allMatch(GuiTextFieldRBA::func_146176_q));
        click(11, 130);
        assertTrue(screen.sliders.stream().allMatch(s -> s.field_146125_m));
        mc.func_147108_a(null);
        server.tick();
    }

    @Test
    void serverRefusesControlFromAfarOrForAStaleTile() {
        GUIObstructionLight screen = (GUIObstructionLight) openLight(ModBlocks.obstructionLight, 12, 0);
        // Row 0 is set to the minimum, then the player moves about 12 blocks away before closing.
        // The server therefore keeps cycle 100, and so does the client.
        click(at(0), 90);
        player.moveTo(12.5, 65, 12.5);
        mc.func_147108_a(null);
        server.tick();
        assertEquals(100, ((TileEntityObstructionLight) tile(true, 12, 0)).config.get(ObstructionLightData.CYCLE));
        assertEquals(100, ((TileEntityObstructionLight) tile(false, 12, 0)).config.get(ObstructionLightData.CYCLE));

        player.moveTo(12.5, 65, 0.5);
        // The tile object is kept from before the break. While in reach it has permission; once
        // its block is broken it has none, even though the player has not moved.
        TileEntityObstructionLight stale = (TileEntityObstructionLight) tile(true, 12, 0);
        assertTrue(stale.hasPermission(server.serverPlayer));
        player.breakBlock(12, 65, 0);
        assertFalse(stale.hasPermission(server.serverPlayer));
        // Puts the player back at its start, where the other tests expect it.
        player.moveTo(0.5, 65, 0.5);
    }
}
