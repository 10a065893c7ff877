// Stand-in for HBM's com.hbm.render.item.ItemRenderBase: an item renderer whose subclasses override
// the placement (renderInventory / renderNonInv) and the model draw (renderCommon[WithStack]).
package com.hbm.render.item;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

public abstract class ItemRenderBase implements IItemRenderer {

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        // Claims every render type, including the first-person map; HBM's base claims only entity,
        // equipped, first-person equipped and inventory.
        return true;
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
        return true;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        GL11.glPushMatrix();
        if (type == ItemRenderType.INVENTORY) {
            renderInventory();
        } else {
            renderNonInv();
        }
        renderCommonWithStack(item);
        GL11.glPopMatrix();
    }

    public void renderInventory() {
    }

    public void renderNonInv() {
    }

    public void renderCommon() {
    }

    public void renderCommonWithStack(ItemStack item) {
        renderCommon();
    }
}
