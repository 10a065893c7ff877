/*
 * Forwards Forge and FML client events to one shared ClientManagerNotifier that holds the mod's
 * client managers. The notifier is filled and frozen in the static initializer, so all managers
 * are registered before the first push. Each handler pushes an EventType with the partial tick, or
 * -1 where the event has none. The two static batch methods let callers holding a VBOBatcher pass
 * it on with the render arguments.
 */
package net.belrevik.ntmrba.handler;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.belrevik.ntmrba.handler.clientmanagers.BatchedRadFogManager;
import net.belrevik.ntmrba.handler.clientmanagers.BatchedWiresManager;
import net.belrevik.ntmrba.handler.clientmanagers.FlashesManager;
import net.belrevik.ntmrba.handler.clientmanagers.FrustrumManager;
import net.belrevik.ntmrba.handler.clientmanagers.RaysManager;
import net.belrevik.ntmrba.handler.clientmanagers.TileEntityPreviewManager;
import net.belrevik.ntmrba.handler.clientmanagers.impl.ClientManagerNotifier;
import net.belrevik.ntmrba.handler.clientmanagers.impl.EventType;
import net.belrevik.ntmrba.utils.UtilsClient;
import net.belrevik.ntmrba.utils.VBOBatcher;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.world.WorldEvent;

/** Reçoit les events Forge côté client et les transmet aux gestionnaires client du mod */
public class EventHandlerClientRBA {

    /** Notifie tous les gestionnaires client enregistrés */
    public static final ClientManagerNotifier core;

    static {
        // VBOBatcher.INSTANCE is registered with six newly created managers, and freeze is called
        // only after all seven are in.
        core = new ClientManagerNotifier();

        core.register( new BatchedRadFogManager() );
        core.register( new BatchedWiresManager() );
        core.register( new FlashesManager() );
        core.register( new FrustrumManager() );
        core.register( new RaysManager() );
        core.register( new TileEntityPreviewManager() );
        core.register( VBOBatcher.INSTANCE );
        core.freeze();
    }


    /** Constructeur de la classe, envoie l'event INIT aux gestionnaires */
    public EventHandlerClientRBA() {
        // Each construction pushes INIT again, so creating the handler more than once repeats it.
        core.push( EventType.INIT, -1.0F );
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onRenderWorldLastEvent( RenderWorldLastEvent event ) {
        // Runs before the push, so per-frame client state is updated before the managers render.
        UtilsClient.updateOnFrame();

        core.push( EventType.RENDER_WORLD_LAST, event.partialTicks );
    }

    @SubscribeEvent
    public void onPlayerJoinFMLEvent( FMLNetworkEvent.ClientConnectedToServerEvent event ) {
        core.push( EventType.CLIENT_JOIN, -1.0F );
    }

    @SubscribeEvent
    public void onPlayerLeaveFMLEvent( FMLNetworkEvent.ClientDisconnectionFromServerEvent event ) {
        core.push( EventType.CLIENT_LEAVE, -1.0F );
    }

    @SubscribeEvent
    public void onWorldUnload( WorldEvent.Unload event ) {
        // Returns unless event.world.field_72995_K is true, so other world unloads never reach the
        // managers.
        if (!event.world.field_72995_K) return;

        core.push( EventType.WORLD_UNLOAD, -1.0F );
    }


    /**
     * Forwards the batcher and render arguments unchanged under BATCHED_PARTICLE; the tile entity
     * method below does the same under BATCHED_TILE_ENTITY.
     */
    public static void batchedParticleRenderer( VBOBatcher batcher, Minecraft mc, float partialTicks, boolean hasOptifine ) {
        core.pushBatch( EventType.BATCHED_PARTICLE, batcher, mc, partialTicks, hasOptifine );
    }

    public static void batchedTileEntityRenderer( VBOBatcher instance, Minecraft mc, float partialTicks, boolean hasOptifine ) {
        core.pushBatch( EventType.BATCHED_TILE_ENTITY, instance, mc, partialTicks, hasOptifine );
    }
}
