// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.ItemRenderer with Forge's hook:
// an item is drawn through the IItemRenderer registered for it with MinecraftForgeClient (the
// stand-in draws nothing for items without one).
package net.minecraft.client.renderer;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

public class ItemRenderer {
    private final RenderBlocks renderBlocks = new RenderBlocks();

    public void renderItem(EntityLivingBase entity, ItemStack stack, IItemRenderer.ItemRenderType type) {
        IItemRenderer renderer = MinecraftForgeClient.getItemRenderer(stack, type);
        if (renderer == null) {
            return;
        }
        // Minecraft binds the item's texture atlas first; this stub does not.
        GL11.glPushMatrix();
        renderer.renderItem(type, stack, renderBlocks, entity);
        GL11.glPopMatrix();
    }
}
