/*
 * Registers the obstruction and warning light tile entity classes with GameRegistry under fixed
 * string IDs, which identify those tiles in saved world data.
 */
package net.belrevik.ntmrba.registry;

import cpw.mods.fml.common.registry.GameRegistry;

import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;

public class ModTileEntities {

    public static void register(){
        GameRegistry.registerTileEntity(TileEntityObstructionLight.class, "rba_tileObstructionLight");
        GameRegistry.registerTileEntity(TileEntityWarningLight.class, "rba_tileWarningLight");
    }

}
