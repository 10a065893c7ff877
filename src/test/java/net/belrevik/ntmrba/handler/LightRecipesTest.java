/*
 * Crafts in the player's grids to check the lights' recipes. Shaped recipes make red default
 * lights, a dye recipe changes only colour fields, and a copy recipe gives the centre light's
 * settings to the others. craft takes the grid width and the slots row by row, with null for an
 * empty slot, and returns null when no recipe matches. assertLights then checks the block, the
 * count and the int array under the light's NBT key. Settings arrays hold 10 ints for obstruction
 * lights and 6 for warning lights.
 */
package net.belrevik.ntmrba.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.hbm.items.ModItems;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.nio.file.Path;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lights' recipes in the player's crafting grids. */
class LightRecipesTest {

    /**
     * Set once and used by every test to craft.
     */
    static PlayerControllerMP player;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        Loader.instance().loadMods(Side.CLIENT, dir.toFile());
        IntegratedServer.start();
        player = Minecraft.func_71410_x().field_71442_b;
    }

    static ItemStack ore(String name) {
        // Returns a copy of the first stack registered under the name, so a grid never holds the
        // dictionary's own stack.
        return OreDictionary.getOres(name).get(0).copy();
    }

    static ItemStack obstruction(int... data) {
        ItemStack stack = new ItemStack(ModBlocks.obstructionLight);
        stack.func_77982_d(new NBTTagCompound());
        // The key has to match the one the recipes read: lightData for obstruction lights,
        // warningLightData for warning lights.
        stack.func_77978_p().func_74783_a("lightData", data);
        return stack;
    }

    static ItemStack warning(int... data) {
        ItemStack stack = new ItemStack(ModBlocks.warningLight);
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74783_a("warningLightData", data);
        return stack;
    }

    static void assertLights(Block block, int count, String key, int[] data, ItemStack result) {
        // The result's item is mapped back to its block, so a recipe that gives the other light
        // fails here.
        assertSame(block, Block.func_149634_a(result.func_77973_b()));
        assertEquals(count, result.stackSize);
        assertArrayEquals(data, result.func_77978_p().func_74759_k(key));
    }

    @Test
    void craftingRecipesGiveRedDefaultLights() {
        ItemStack g = ore("paneGlass"), p = ore("plateSteel");
        // Circuit meta 0 belongs in the obstruction light recipe and meta 1 in the warning light
        // recipe; the third craft shows that the wrong circuit is refused.
        ItemStack tube = new ItemStack(ModItems.circuit, 1, 0), analog = new ItemStack(ModItems.circuit, 1, 1);
        // Glass panes, glowstone dust, steel plates and the meta 0 circuit give four obstruction
        // lights.
        assertLights(ModBlocks.obstructionLight, 4, "lightData", new int[] {100, 100, 0, 1, 100, 0, 0, 100, 0, 0},
            player.craft(3, g, g, g, g, ore("dustGlowstone"), g, p, tube, p));
        ItemStack b = ore("blockGlass");
        assertLights(ModBlocks.warningLight, 1, "warningLightData", new int[] {70, 300, 100, 100, 0, 100},
            player.craft(3, b, b, b, b, ore("glowstone"), b, p, analog, p));
        assertNull(player.craft(3, b, b, b, b, ore("glowstone"), b, p, tube, p));
    }

    @Test
    void dyeRecolorsALightAndKeepsItsOtherSettings() {
        // The dye may sit anywhere: green in slot 2 with the light in slot 6 changes only index 4,
        // from 0 to 120.
        assertLights(ModBlocks.warningLight, 1, "warningLightData", new int[] {10, 20, 30, 40, 120, 100},
            player.craft(3, null, null, ore("dyeGreen"), null, null, null, warning(10, 20, 30, 40, 0, 100)));
        // In a 2x2 grid, light blue changes only indexes 6 and 7, from 0 and 100 to 200 and 40.
        assertLights(ModBlocks.obstructionLight, 1, "lightData", new int[] {1, 2, 3, 4, 5, 6, 200, 40, 9, 10},
            player.craft(2, obstruction(1, 2, 3, 4, 5, 6, 0, 100, 9, 10), ore("dyeLightBlue")));
    }

    @Test
    void dyeGridRefusesExtrasAndUnknownColours() {
        ItemStack light = obstruction(1, 2, 3, 4, 5, 6, 0, 100, 9, 10);
        // Refused in turn: two lights, two dyes, a dye next to glass, and black, which maps to no
        // light colour.
        assertNull(player.craft(3, light, light.copy(), ore("dyeRed")));
        assertNull(player.craft(3, light, ore("dyeRed"), ore("dyeBlue")));
        assertNull(player.craft(3, light, ore("dyeRed"), ore("blockGlass")));
        assertNull(player.craft(3, light, ore("dyeBlack")));
    }

    @Test
    void copyRecipeGivesTheCentreSettingsToEveryLight() {
        ItemStack centre = obstruction(500, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        ItemStack other = obstruction(100, 100, 0, 1, 100, 0, 0, 100, 0, 0);
        // Four results, the three others plus the centre, and all of them carry the centre's
        // array.
        assertLights(ModBlocks.obstructionLight, 4, "lightData", centre.func_77978_p().func_74759_k("lightData"),
            player.craft(3, other, null, other, null, centre, null, null, other, null));
        // Anything else in the grid refuses the copy, so it is not used up with the lights.
        assertNull(player.craft(3, other, null, null, null, centre, null, null, ore("plateSteel"), null));
    }

    @Test
    void copyRecipeCentreIsSlotFourInThreeByThreeAndTwoInTwoByTwo() {
        ItemStack centre = warning(1, 2, 3, 4, 5, 6);
        ItemStack other = warning(70, 300, 100, 100, 0, 100);
        // In a 2x2 grid the centre is slot 2, so one other light gives two copies.
        assertLights(ModBlocks.warningLight, 2, "warningLightData", new int[] {1, 2, 3, 4, 5, 6},
            player.craft(2, null, other, centre, null));
        // A centre anywhere else, a centre alone, or a light of the other kind gives no match.
        assertNull(player.craft(3, other, null, centre));
        assertNull(player.craft(3, null, null, null, null, centre));
        assertNull(player.craft(2, null, null, centre));
        assertNull(player.craft(3, null, null, null, null, centre, null, null, obstruction(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)));
    }
}
