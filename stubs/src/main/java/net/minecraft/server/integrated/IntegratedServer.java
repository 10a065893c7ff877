// Stand-in for Minecraft 1.7.10's net.minecraft.server.integrated.IntegratedServer: the single-player pair of a
// server world and the client's world, one player on each side. A tick handles the packets the client sent, then
// sends each position the server marked for update (func_147471_g): its block and metadata, then the tile's
// description packet to the client tile's onDataPacket.
package net.minecraft.server.integrated;

import com.hbm.packet.PacketDispatcher;
import com.hbm.packet.toserver.NBTControlPacket;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public class IntegratedServer {
    public final World serverWorld = new World(false);
    public final WorldClient clientWorld = new WorldClient();
    public final EntityPlayer serverPlayer = new EntityPlayerMP(serverWorld);
    private final NetworkManager network = new NetworkManager();
    private int sentUpdates;

    /** Joins the client to a new server: the client's world, player and controller are set, then the FML bus hears of it. */
    public static IntegratedServer start() {
        IntegratedServer server = new IntegratedServer();
        Minecraft mc = Minecraft.func_71410_x();
        EntityClientPlayerMP player = new EntityClientPlayerMP(mc, server.clientWorld);
        mc.field_71441_e = server.clientWorld;
        mc.field_71439_g = player;
        mc.field_71451_h = player;
        mc.field_71442_b = new PlayerControllerMP(mc, server);
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientConnectedToServerEvent());
        return server;
    }

    /**
     * The game's server runs on its own thread; here one call handles the client's messages, then
     * the block updates.
     */
    public void tick() {
        // Other message types are dropped by the clear below, not passed to a handler as in the
        // game.
        for (IMessage message : PacketDispatcher.wrapper.toServer) {
            if (message instanceof NBTControlPacket) ((NBTControlPacket) message).handle(serverWorld, serverPlayer);
        }
        PacketDispatcher.wrapper.toServer.clear();
        for (; sentUpdates < serverWorld.blockUpdates.size(); sentUpdates++) {
            int[] p = serverWorld.blockUpdates.get(sentUpdates);
            Block block = serverWorld.func_147439_a(p[0], p[1], p[2]);
            int meta = serverWorld.func_72805_g(p[0], p[1], p[2]);
            if (clientWorld.func_147439_a(p[0], p[1], p[2]) != block || clientWorld.func_72805_g(p[0], p[1], p[2]) != meta) {
                clientWorld.setBlock(p[0], p[1], p[2], block, meta);
            }
            TileEntity tile = serverWorld.func_147438_o(p[0], p[1], p[2]);
            Packet packet = tile == null ? null : tile.func_145844_m();
            TileEntity clientTile = clientWorld.func_147438_o(p[0], p[1], p[2]);
            if (packet instanceof S35PacketUpdateTileEntity && clientTile != null) {
                clientTile.onDataPacket(network, (S35PacketUpdateTileEntity) packet);
            }
        }
    }

    /** The client leaves: the FML bus hears of it, the client world unloads and the client forgets world and player. */
    public void stop() {
        Minecraft mc = Minecraft.func_71410_x();
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(clientWorld));
        mc.field_71441_e = null;
        mc.field_71439_g = null;
        mc.field_71451_h = null;
        mc.field_71442_b = null;
    }
}
