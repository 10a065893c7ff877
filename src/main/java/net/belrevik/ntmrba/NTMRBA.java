/*
 * Entry point that FML loads for this mod. The @Mod annotation declares the id, the version, a
 * required-before dependency on hbm and the metadata properties. Each lifecycle handler only
 * forwards its event to the proxy chosen by @SidedProxy, so all setup work lives in the proxy
 * classes.
 */
package net.belrevik.ntmrba;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
        modid = NTMRBA.MODID,
        version = NTMRBA.VERSION,
        dependencies = "required-before:hbm;",
        name = "NTM Random-Bullshit Addon",
        acceptedMinecraftVersions = "[1.7.10]",
        customProperties = {
                @Mod.CustomProperty(k = "license", v = "GPLv3"),
                @Mod.CustomProperty(k = "issueTrackerUrl", v = "https://tracker.example/addon/issues"),
                @Mod.CustomProperty(k = "iconFile", v = "assets/ntmrba/icon.png"),
                @Mod.CustomProperty(k = "backgroundFile", v = "assets/ntmrba/background.png")
        }
)

public class NTMRBA {

    public static final String MODID = "ntmrba";
    public static final String VERSION = "1.2.0";
    // A single shared log4j logger, named after MODID.
    public static final Logger LOG = LogManager.getLogger(MODID);

    // FML fills this static field before any handler runs: ClientProxy on the client, CommonProxy
    // on a dedicated server.
    @SidedProxy(clientSide = "net.belrevik.ntmrba.ClientProxy", serverSide = "net.belrevik.ntmrba.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
    }
}
