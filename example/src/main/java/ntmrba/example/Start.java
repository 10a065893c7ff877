package ntmrba.example;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import com.hbm.items.ModItems;

import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.oredict.OreDictionary;

import org.lwjgl.opengl.GL11;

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

    /** Joins the integrated server, crafts and places both lights, powers the warning light, runs frames. */
    private static void playSession() {
        IntegratedServer server = IntegratedServer.start();
        Minecraft mc = Minecraft.func_71410_x();
        PlayerControllerMP player = mc.field_71442_b;
        player.moveTo(0.5, 64, 0.5);

        ItemStack g = ore("paneGlass"), b = ore("blockGlass"), p = ore("plateSteel");
        ItemStack obstruction = player.craft(3, g, g, g, g, ore("dustGlowstone"), g, p, new ItemStack(ModItems.circuit, 1, 0), p);
        ItemStack warning = player.craft(3, b, b, b, b, ore("glowstone"), b, p, new ItemStack(ModItems.circuit, 1, 1), p);
        System.out.println("crafted: " + obstruction.stackSize + " obstruction lights, " + warning.stackSize + " warning light");

        Block stone = new Block(Material.field_151573_f) {};
        server.serverWorld.setBlock(-1, 64, 6, stone, 0);
        server.serverWorld.setBlock(2, 64, 6, stone, 0);
        server.tick();
        player.hold(obstruction);
        player.useItemOnBlock(-1, 64, 6, 1, 0.5F, 1F, 0.5F);
        player.hold(warning);
        player.useItemOnBlock(2, 64, 6, 1, 0.5F, 1F, 0.5F);
        player.hold(null);
        server.serverWorld.setPowerSource(3, 65, 6, true);
        server.tick();
        System.out.println("placed: obstruction light at (-1, 65, 6), powered warning light at (2, 65, 6)");

        for (int frame = 0; frame < 4; frame++) {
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
        server.stop();
        System.out.println("left the server");
    }

    private static ItemStack ore(String name) {
        return OreDictionary.getOres(name).get(0).copy();
    }
}
