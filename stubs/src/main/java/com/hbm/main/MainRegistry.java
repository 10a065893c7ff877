// Stand-in for HBM's com.hbm.main.MainRegistry: the other mod's @Mod class, with its instance and its sided proxy.
package com.hbm.main;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;

@Mod(modid = "hbm", name = "Hbm's Nuclear Tech", version = "1.0.27")
public class MainRegistry {

    /** Set when the loader constructs the mod. */
    public static MainRegistry instance;

    @SidedProxy(clientSide = "com.hbm.main.ClientProxy", serverSide = "com.hbm.main.ServerProxy")
    public static ServerProxy proxy = new ServerProxy();

    public MainRegistry() {
        instance = this;
    }
}
