// Stand-in for HBM's com.hbm.blocks.ITooltipProvider: a block that adds item tooltip lines. addStandardInfo
// adds the translated "<unlocalized name>.desc" text, one line per "$"-separated part, when a translation exists.
package com.hbm.blocks;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface ITooltipProvider {

    void addInformation(ItemStack stack, EntityPlayer player, List list, boolean ext);

    @SuppressWarnings("unchecked")
    default void addStandardInfo(ItemStack stack, EntityPlayer player, List list, boolean ext) {
        if (!(this instanceof Block)) return;
        String key = ((Block) this).func_149739_a() + ".desc";
        String text = I18n.func_135052_a(key);
        if (text == null || text.equals(key)) return;
        for (String line : text.split("\\$")) {
            list.add(line);
        }
    }
}
