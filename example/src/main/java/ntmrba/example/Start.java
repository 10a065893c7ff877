package ntmrba.example;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.belrevik.ntmrba.handler.clientmanagers.FlashesManager;
import net.belrevik.ntmrba.handler.clientmanagers.RaysManager;
import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.registry.ResourceManagerRBA;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

/**
 * The host's part: starts the stand-in game with the mod on one side and prints what the mod
 * registered; on the client it then joins a world that holds two lights, runs a few frames and leaves.
 */
public class Start {

    /**
     * args[0] picks both the side and the game folder. Any value but "server" loads the client,
     * and a missing argument throws before anything loads.
     */
    public static void main(String[] args) throws Exception {
        Side side = "server".equals(args[0]) ? Side.SERVER : Side.CLIENT;
        File gameDir = new File("game/" + args[0]);
        // Every print below reads registries that this load fills, so the load must come first.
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
        // Only a client load creates this file, so a server run prints "none".
        File config = new File(Loader.instance().getConfigDir(), "ntmRBA_Client.json");
        System.out.println("client config: " + (config.exists() ? config : "none"));
        if (side == Side.CLIENT) {
            joinWorld();
        }
    }

    /** Joins the integrated server, whose world holds an obstruction light and a powered warning light, runs three frames and leaves. */
    private static void joinWorld() {
        IntegratedServer server = IntegratedServer.start();
        NBTTagCompound obstruction = new NBTTagCompound();
        // Same settings array that the creative-tab obstruction light carries in LightBlocksTest.
        ObstructionLightConfiguration.writeToNBT(obstruction, new int[] {100, 100, 0, 1, 100, 0, 0, 100, 0, 0});
        // Metadata 1 is what a light placed on the top face of a block gets, as LightBlocksTest
        // checks.
        load(server.serverWorld, ModBlocks.obstructionLight, -1, 1, 6, obstruction);
        NBTTagCompound warning = new NBTTagCompound();
        WarningLightConfiguration.writeToNBT(warning, new int[] {70, 300, 100, 100, 0, 100});
        // The saved tag already marks the light powered, so its first state does not wait for the
        // server to see the power source.
        warning.func_74757_a("isPowered", true);
        load(server.serverWorld, ModBlocks.warningLight, 1, 1, 6, warning);
        // A power source at x + 1, next to the warning light at (1, 1, 6), keeps the light powered
        // once the server updates it.
        server.serverWorld.setPowerSource(2, 1, 6, true);
        server.tick();
        System.out.println("joined a world with lights at (-1, 1, 6) and (1, 1, 6)");

        Minecraft mc = Minecraft.func_71410_x();
        for (int frame = 0; frame < 3; frame++) {
            mc.runFrame(0.5F);
            // The atlas has an id only after it was bound, so until then id stays null and no draw
            // counts as a flash.
            Integer id = mc.field_71446_o.ids.get(ResourceManagerRBA.flashAtlas);
            int flashes = 0, rays = 0;
            for (GL11.Draw draw : GL11.DRAWS) {
                boolean textured = draw.enabled.contains(GL11.GL_TEXTURE_2D);
                if (id != null && textured && draw.texture == id) {
                    flashes++;
                } else if (!textured && draw.mode == GL11.GL_TRIANGLES) {
                    // Three vertices per triangle: a 12-vertex untextured draw counts 4 ray
                    // triangles.
                    rays += draw.vertices.length / 3;
                }
            }
            System.out.println("frame " + frame + ": " + GL11.DRAWS.size() + " draws, " + flashes + " flash draws, " + rays + " ray triangles");
        }
        server.stop();
        // Printed after stopping the server, to show what the client managers still hold after
        // leaving.
        System.out.println("left the world: flashes " + FlashesManager.FLASHES.size() + ", rays " + RaysManager.RAYS.size());
    }

    /** Puts a light into the world as a saved chunk holds it: the block on the top of the one below, its tile read from the saved tag. */
    private static void load(World world, Block light, int x, int y, int z, NBTTagCompound saved) {
        world.setBlock(x, y, z, light, 1);
        // The tile reads its position from the tag, as a saved chunk's tile tag carries it, so the
        // coordinates must be set before the read.
        saved.setInteger("x", x);
        saved.setInteger("y", y);
        saved.setInteger("z", z);
        world.func_147438_o(x, y, z).func_145839_a(saved);
    }
}
