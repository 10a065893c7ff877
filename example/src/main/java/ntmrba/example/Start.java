package ntmrba.example;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

import net.minecraft.client.settings.KeyBinding;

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
    }
}
