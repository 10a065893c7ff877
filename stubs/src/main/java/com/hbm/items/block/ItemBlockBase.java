// Stand-in for HBM's com.hbm.items.block.ItemBlockBase: the item block of the other mod's blocks, which takes
// its tooltip lines from the block when the block is an ITooltipProvider.
package com.hbm.items.block;

import com.hbm.blocks.ITooltipProvider;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockBase extends ItemBlock {

    private final Block block;

    public ItemBlockBase(Block block) {
        super(block);
        this.block = block;
    }

    /** addInformation: the tooltip lines of the stack. */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean ext) {
        if (block instanceof ITooltipProvider) {
            ((ITooltipProvider) block).addInformation(stack, player, list, ext);
        }
    }
}
