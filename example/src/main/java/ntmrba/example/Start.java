package ntmrba.example;

import com.hbm.blocks.ModBlocks;
import com.hbm.items.ModItems;
import com.hbm.main.ClientProxy;
import com.hbm.particle.ParticleRadiationFog;
import com.hbm.tileentity.network.TileEntityPylonLarge;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.util.Arrays;

import net.belrevik.ntmrba.config.ClientConfigRBA;
import net.belrevik.ntmrba.gui.GUIObstructionLight;
import net.belrevik.ntmrba.handler.clientmanagers.BatchedRadFogManager;
import net.belrevik.ntmrba.handler.clientmanagers.BatchedWiresManager;
import net.belrevik.ntmrba.handler.clientmanagers.FlashesManager;
import net.belrevik.ntmrba.handler.clientmanagers.RaysManager;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.tileentities.TileEntityObstructionLight;
import net.belrevik.ntmrba.tileentities.TileEntityWarningLight;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.coderbot.iris.Iris;
import net.coderbot.iris.layer.GbufferPrograms;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.oredict.OreDictionary;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;

/**
 * The host's part: starts the stand-in game with the mod on one side, prints what the mod
 * registered, and on the client plays a short session.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        Side side = "server".equals(args[0]) ? Side.SERVER : Side.CLIENT;
        File gameDir = new File("game/" + args[0]);
        Loader.instance().loadMods(side, gameDir);

        System.out.println("== " + side + ": mods " + Loader.instance().getLoadedMods());
        System.out.println("blocks: " + GameRegistry.BLOCKS.keySet());
        System.out.println("tile entities: " + GameRegistry.TILE_ENTITIES.keySet());
        System.out.println("recipes: " + GameRegistry.RECIPES.size());
        System.out.println("tile renderers: " + ClientRegistry.TILE_RENDERERS.keySet());
        System.out.println("block handlers: " + RenderingRegistry.BLOCK_HANDLERS.keySet());
        for (KeyBinding key : ClientRegistry.KEY_BINDINGS) {
            System.out.println("key binding: " + key.func_151464_g() + " = " + key.func_151463_i());
        }
        File config = new File(Loader.instance().getConfigDir(), "ntmRBA_Client.json");
        System.out.println("client config: " + (config.exists() ? config : "none"));
        if (side == Side.CLIENT) {
            playSession();
        }
    }

    /** Joins the integrated server and plays each job once, printing what it did. */
    private static void playSession() {
        IntegratedServer server = IntegratedServer.start();
        Minecraft mc = Minecraft.func_71410_x();
        PlayerControllerMP player = mc.field_71442_b;
        player.moveTo(0.5, 64, 0.5);
        System.out.println("joined: GL buffers " + GL15.buffers.size());

        for (int i = 0; i < 2; i++) {
            Keyboard.pushEvent(Keyboard.KEY_B, 'b', true);
            Keyboard.pushEvent(Keyboard.KEY_B, 'b', false);
            mc.handleInput();
            System.out.println("key B: TE_PREVIEW " + ClientConfigRBA.TE_PREVIEW.get() + ", tooltip " + ClientProxy.TOOLTIPS.get(33));
        }

        ItemStack g = ore("paneGlass"), b = ore("blockGlass"), p = ore("plateSteel");
        ItemStack obstruction = player.craft(3, g, g, g, g, ore("dustGlowstone"), g, p, new ItemStack(ModItems.circuit, 1, 0), p);
        ItemStack warning = player.craft(3, b, b, b, b, ore("glowstone"), b, p, new ItemStack(ModItems.circuit, 1, 1), p);
        System.out.println("crafted: " + obstruction.stackSize + " obstruction lights " + settings(obstruction) + ", " + warning.stackSize + " warning light " + settings(warning));
        ItemStack one = obstruction.copy();
        one.stackSize = 1;
        ItemStack blue = player.craft(2, one, ore("dyeLightBlue"));
        System.out.println("dyed light blue: " + settings(blue));
        System.out.println("copied from the centre: " + player.craft(3, null, one, null, null, blue, null, null, one, null).stackSize + " lights " + settings(blue));

        Block stone = new Block(Material.field_151573_f) {};
        for (int x = -1; x <= 3; x += 2) {
            server.serverWorld.setBlock(x, 64, 6, stone, 0);
        }
        server.tick();
        player.hold(obstruction);
        player.useItemOnBlock(-1, 64, 6, 1, 0.5F, 1F, 0.5F);
        player.useItemOnBlock(3, 64, 6, 1, 0.5F, 1F, 0.5F);
        player.hold(warning);
        player.useItemOnBlock(1, 64, 6, 1, 0.5F, 1F, 0.5F);
        player.hold(null);
        server.serverWorld.setPowerSource(2, 65, 6, true);
        server.tick();
        System.out.println("placed: obstruction lights at (-1, 65, 6) and (3, 65, 6), warning light at (1, 65, 6) powered "
                + ((TileEntityWarningLight) server.clientWorld.func_147438_o(1, 65, 6)).isPowered);
        System.out.println("pick block: " + settings(player.pickBlock(-1, 65, 6, 1)));

        player.hold(new ItemStack(ModItems.screwdriver));
        player.useItemOnBlock(-1, 65, 6, 1, 0.5F, 0.5F, 0.5F);
        GUIObstructionLight screen = (GUIObstructionLight) mc.field_71462_r;
        screen.guiConfig.set(ObstructionLightData.OFFSET, 500);
        mc.func_147108_a(null);
        player.useItemOnBlock(1, 65, 6, 1, 0.5F, 0.5F, 0.5F);
        System.out.println("screwdriver: " + mc.field_71462_r.getClass().getSimpleName() + " opened");
        mc.func_147108_a(null);
        player.hold(null);
        server.tick();
        System.out.println("screen closed: server light offset " + ((TileEntityObstructionLight) server.serverWorld.func_147438_o(-1, 65, 6)).config.get(ObstructionLightData.OFFSET));

        player.copy(-1, 65, 6);
        player.paste(3, 65, 6);
        System.out.println("pasted: " + Arrays.toString(((TileEntityObstructionLight) server.clientWorld.func_147438_o(3, 65, 6)).config.data));
        player.breakBlock(3, 65, 6);
        System.out.println("broken: dropped " + settings(server.serverWorld.droppedItems.get(0)));

        for (int frame = 0; frame < 3; frame++) {
            mc.runFrame(0.5F);
            Integer id = mc.field_71446_o.ids.get(ResourceManagerRBA.flashAtlas);
            int flashes = 0, rays = 0;
            for (GL11.Draw draw : GL11.DRAWS) {
                boolean textured = draw.enabled.contains(GL11.GL_TEXTURE_2D);
                if (id != null && textured && draw.texture == id) {
                    flashes++;
                } else if (!textured && draw.mode == GL11.GL_TRIANGLES) {
                    rays += draw.vertices.length / 3;
                }
            }
            System.out.println("frame " + frame + ": " + GL11.DRAWS.size() + " draws, " + flashes + " flash draws, " + rays + " ray triangles");
        }

        Hbm.play(server, mc);
        int buffers = GL15.buffers.size();
        server.stop();
        System.out.println("left the server: GL buffers " + buffers + " -> " + GL15.buffers.size() + ", flashes " + FlashesManager.FLASHES.size()
                + ", rays " + RaysManager.RAYS.size() + ", fogs " + BatchedRadFogManager.FOGS.size() + ", wires " + BatchedWiresManager.WIRES.size());
    }

    /** The other mod's things: kept out of Start, whose checking would load the mixin targets before the late mixins. */
    static class Hbm {
        static void play(IntegratedServer server, Minecraft mc) {
            server.serverWorld.setBlock(0, 63, 12, Blocks.glowstone, 0);
            server.tick();
            mc.field_71476_x = new MovingObjectPosition(0, 63, 12, 1, Vec3.func_72443_a(0.5, 64, 12.5), true);
            mc.field_71442_b.hold(new ItemStack(ModBlocks.red_pylon_large));
            mc.runFrame(0.5F);
            int previews = 0;
            for (GL11.Draw draw : GL11.DRAWS) {
                if (draw.blendSrc == GL14.GL_CONSTANT_COLOR) previews++;
            }
            System.out.println("preview of the held pylon: " + previews + " draws, tint " + Arrays.toString(GL14.blendColor));
            mc.field_71442_b.hold(null);
            mc.field_71476_x = null;

            mc.field_71452_i.func_78873_a(new ParticleRadiationFog(mc.field_71446_o, mc.field_71441_e, 0.5, 64, 12));
            for (int x = -4; x <= 4; x += 8) {
                server.serverWorld.setBlock(x, 64, 20, ModBlocks.red_pylon_large, 12);
            }
            ((TileEntityPylonLarge) server.serverWorld.func_147438_o(-4, 64, 20)).addConnection(4, 64, 20);
            ((TileEntityPylonLarge) server.serverWorld.func_147438_o(4, 64, 20)).addConnection(-4, 64, 20);
            server.tick();
            ClientConfigRBA.WIRES_SHADOWPASS.set(true);
            Iris.enabled = true;
            mc.runFrame(0.5F);
            System.out.println("fogs " + BatchedRadFogManager.FOGS.size() + ", wires " + BatchedWiresManager.WIRES.size()
                    + ", Iris block-entity program begun " + GbufferPrograms.blockEntitiesBegun + " times");
            Iris.enabled = false;
            ClientConfigRBA.WIRES_SHADOWPASS.set(false);
        }
    }

    private static String settings(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        return tag == null ? "no settings" : Arrays.toString(tag.func_74759_k(tag.func_74764_b("lightData") ? "lightData" : "warningLightData"));
    }

    private static ItemStack ore(String name) {
        return OreDictionary.getOres(name).get(0).copy();
    }
}
