/*
 * Runs the mod's setup in three lifecycle stages. Pre-init rewrites the author metadata and
 * registers blocks, items and tile entities in that order. Init registers the light copying and
 * coloring handlers, and post-init registers crafting. NTMRBA forwards each FML event to the
 * instance of this class that it holds.
 */
package net.belrevik.ntmrba;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.belrevik.ntmrba.handler.CraftingHandler;
import net.belrevik.ntmrba.handler.LightsColoringHandler;
import net.belrevik.ntmrba.handler.LightsCopyingHandler;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.registry.ModItems;
import net.belrevik.ntmrba.registry.ModTileEntities;

public class CommonProxy {

    public void preInit(FMLPreInitializationEvent event) {

        // Clearing the list first leaves the single formatted entry below as the only author
        // shown.
        event.getModMetadata().authorList.clear();
        event.getModMetadata().authorList.add("§1§lA§1§lu§9§lt§b§lh§f§lo§1§lr§1§ln§9§la§b§lm§f§le");

        ModBlocks.register();
        ModItems.register();
        ModTileEntities.register();

    }

    public void init(FMLInitializationEvent event) {
        LightsCopyingHandler.register();
        LightsColoringHandler.register();
    }

    public void postInit(FMLPostInitializationEvent event) {
        CraftingHandler.register();
    }


    // MISC //
    public static final int ID_PREVIEW = 33;

}
