// Stand-in for HBM's com.hbm.render.tileentity.IItemRendererProvider: a tile renderer that also
// supplies the item renderer for its block's item.
package com.hbm.render.tileentity;

import net.minecraft.item.Item;
import net.minecraftforge.client.IItemRenderer;

public interface IItemRendererProvider {
    Item getItemForRenderer();

    IItemRenderer getRenderer();
}
