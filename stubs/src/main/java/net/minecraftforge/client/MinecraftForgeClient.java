// Stand-in for Forge 1.7.10's net.minecraftforge.client.MinecraftForgeClient: getRenderPass (the
// mod's call), plus the item renderer registry and the render pass the stand-in game sets.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class MinecraftForgeClient {
    private static final Map<Item, IItemRenderer> ITEM_RENDERERS = new HashMap<Item, IItemRenderer>();
    private static int renderPass = -1;

    public static int getRenderPass() {
        return renderPass;
    }

    /** Set by the stand-in game around the tile entity passes (-1 outside them). */
    public static void setRenderPass(int pass) {
        renderPass = pass;
    }

    public static void registerItemRenderer(Item item, IItemRenderer renderer) {
        ITEM_RENDERERS.put(item, renderer);
    }

    public static IItemRenderer getItemRenderer(ItemStack item, IItemRenderer.ItemRenderType type) {
        IItemRenderer renderer = item == null ? null : ITEM_RENDERERS.get(item.func_77973_b());
        if (renderer != null && renderer.handleRenderType(item, type)) {
            return renderer;
        }
        return null;
    }
}
