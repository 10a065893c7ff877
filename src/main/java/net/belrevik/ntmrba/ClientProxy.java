/*
 * Runs the client half of both load stages on top of CommonProxy. Each override calls super first,
 * so the shared registration is finished before any client work starts. preInit then sets up the
 * client config and records whether angelica is loaded. init binds one renderer object per light
 * to its tile class and reuses those same objects as item renderer providers. It also registers
 * the block render handler and the key binding, and puts the client event handlers on the buses.
 */
package net.belrevik.ntmrba;

import com.hbm.render.tileentity.IItemRendererProvider;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.handler.EventHandlerClientRBA;
import net.belrevik.ntmrba.handler.KeybindHandlerRBA;
import net.belrevik.ntmrba.render.RenderObstructionLightISBRH;
import net.belrevik.ntmrba.render.RenderTileEntityObstructionLight;
import net.belrevik.ntmrba.render.RenderTileEntityWarningLight;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

/**
 * Client-side proxy: config, renderers, key binding and client event handlers.
 */
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);

        // The client config is set up only here, which is why ClientStartTest finds
        // config/ntmRBA_Client.json and ServerStartTest does not.
        ClientConfigRBA.initConfig();
        Compat.IS_ANGELICA = Loader.isModLoaded("angelica");
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);

        RenderTileEntityObstructionLight obstructionLightRenderer = new RenderTileEntityObstructionLight();
        RenderTileEntityWarningLight warningLightRenderer = new RenderTileEntityWarningLight();
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityObstructionLight.class, obstructionLightRenderer);
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityWarningLight.class, warningLightRenderer);
        RenderingRegistry.registerBlockHandler(new RenderObstructionLightISBRH());

        // Each renderer names the item it draws and supplies the IItemRenderer for it, so item
        // rendering is tied to the renderer objects bound just above.
        for (IItemRendererProvider provider : new IItemRendererProvider[]{obstructionLightRenderer, warningLightRenderer}) {
            MinecraftForgeClient.registerItemRenderer(provider.getItemForRenderer(), provider.getRenderer());
        }

        KeybindHandlerRBA.register();

        // One handler object is registered on both the Forge bus and the FML bus, so the listeners
        // on either bus belong to the same instance.
        EventHandlerClientRBA eventHandler = new EventHandlerClientRBA();
        MinecraftForge.EVENT_BUS.register(eventHandler);
        FMLCommonHandler.instance().bus().register(eventHandler);
        FMLCommonHandler.instance().bus().register(new KeybindHandlerRBA());
    }
}
