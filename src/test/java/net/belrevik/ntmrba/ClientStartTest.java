/*
 * Loads the mods as a client into an empty temporary game folder. It then checks the proxy, the
 * mod metadata, the registry names of both blocks and tile entities, and the recipe count. It also
 * checks what only ClientProxy registers: the config file, the renderers, the block handler, the
 * item renderers and the key binding.
 */
package net.belrevik.ntmrba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hbm.items.block.ItemBlockBase;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Path;

import net.belrevik.ntmrba.blocks.BlockObstructionLight;
import net.belrevik.ntmrba.handler.KeybindHandlerRBA;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.render.RenderObstructionLightISBRH;
import net.belrevik.ntmrba.render.RenderTileEntityObstructionLight;
import net.belrevik.ntmrba.render.RenderTileEntityWarningLight;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** On the client, the game loads the mod with ClientProxy. */
class ClientStartTest {

    /**
     * JUnit gives the test a fresh empty folder, so the config file found below can only have been
     * written by this load.
     */
    @TempDir
    Path gameDir;

    @Test
    void loadsOnClient() throws Exception {
        Loader.instance().loadMods(Side.CLIENT, gameDir.toFile());

        assertTrue(NTMRBA.proxy instanceof ClientProxy);
        // The author list is compared exactly as stored, formatting codes included.
        assertEquals("[§1§lA§1§lu§9§lt§b§lh§f§lo§1§lr§1§ln§9§la§b§lm§f§le]", Loader.instance().metadata.get(NTMRBA.MODID).authorList.toString());
        assertSame(ModBlocks.obstructionLight, GameRegistry.BLOCKS.get("tile.obstructionLight"));
        assertSame(ModBlocks.warningLight, GameRegistry.BLOCKS.get("tile.warningLight"));
        // The warning light's item must be an ItemBlockBase rather than a plain block item.
        assertTrue(Item.func_150898_a(ModBlocks.warningLight) instanceof ItemBlockBase);
        assertSame(TileEntityObstructionLight.class, GameRegistry.TILE_ENTITIES.get("rba_tileObstructionLight"));
        assertSame(TileEntityWarningLight.class, GameRegistry.TILE_ENTITIES.get("rba_tileWarningLight"));
        // Copy and dye recipes in init, two crafting recipes in post-init.
        assertEquals(6, GameRegistry.RECIPES.size());

        assertTrue(new File(gameDir.toFile(), "config/ntmRBA_Client.json").exists());
        assertTrue(ClientRegistry.TILE_RENDERERS.get(TileEntityObstructionLight.class) instanceof RenderTileEntityObstructionLight);
        assertTrue(ClientRegistry.TILE_RENDERERS.get(TileEntityWarningLight.class) instanceof RenderTileEntityWarningLight);
        // The handler is looked up by the render id that the block class holds, so it must have
        // been registered under that id.
        assertTrue(RenderingRegistry.getBlockHandler(BlockObstructionLight.renderID) instanceof RenderObstructionLightISBRH);
        // Both light items need an inventory renderer, which ClientProxy registers from the two
        // tile renderers.
        for (Item item : new Item[]{Item.func_150898_a(ModBlocks.obstructionLight), Item.func_150898_a(ModBlocks.warningLight)}) {
            assertNotNull(MinecraftForgeClient.getItemRenderer(new ItemStack(item), IItemRenderer.ItemRenderType.INVENTORY));
        }
        // The preview key must be among the registered bindings.
        assertTrue(ClientRegistry.KEY_BINDINGS.contains(KeybindHandlerRBA.previewKey));
    }
}
