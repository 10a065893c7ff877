// Stand-in for HBM's com.hbm.main.MainRegistry: the other mod's @Mod class, with its instance and its sided proxy;
// its pre-init puts its items in the ore dictionary and registers its blocks.
package com.hbm.main;

import com.hbm.inventory.OreDictManager;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "hbm", name = "Hbm's Nuclear Tech", version = "1.0.27")
public class MainRegistry {

    /** Set when the loader constructs the mod. */
    public static MainRegistry instance;

    @SidedProxy(clientSide = "com.hbm.main.ClientProxy", serverSide = "com.hbm.main.ServerProxy")
    public static ServerProxy proxy = new ServerProxy();

    public MainRegistry() {
        instance = this;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        OreDictManager.registerOres();
        com.hbm.blocks.ModBlocks.mainRegistry();
    }
}
