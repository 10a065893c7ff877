/*
 * Loads the mods as a dedicated server into a temporary folder. It checks that the shared
 * registrations match the client's while no client work happens: no tile renderers, no key
 * bindings and no client config file.
 */
package net.belrevik.ntmrba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.nio.file.Path;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The game loads the mod on a dedicated server: CommonProxy only. */
class ServerStartTest {

    @TempDir
    Path gameDir;

    @Test
    void loadsOnServerWithoutClientWork() throws Exception {
        Loader.instance().loadMods(Side.SERVER, gameDir.toFile());

        // assertSame on the class rejects any subclass, so a ClientProxy here fails the test.
        assertSame(CommonProxy.class, NTMRBA.proxy.getClass());
        assertSame(ModBlocks.obstructionLight, GameRegistry.BLOCKS.get("tile.obstructionLight"));
        assertSame(TileEntityWarningLight.class, GameRegistry.TILE_ENTITIES.get("rba_tileWarningLight"));
        // The count equals the client's, so all six recipes come from the shared path.
        assertEquals(6, GameRegistry.RECIPES.size());
        assertTrue(ClientRegistry.TILE_RENDERERS.isEmpty());
        assertTrue(ClientRegistry.KEY_BINDINGS.isEmpty());
        assertFalse(new File(gameDir.toFile(), "config/ntmRBA_Client.json").exists());
    }
}
