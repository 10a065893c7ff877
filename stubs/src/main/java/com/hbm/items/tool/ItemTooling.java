// Stand-in for HBM's com.hbm.items.tool.ItemTooling: a tool that, used on an IToolable block, calls its onScrew
// on whichever side it is used (the game uses it on both).
package com.hbm.items.tool;

import api.hbm.block.IToolable;
import api.hbm.block.IToolable.ToolType;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemTooling extends Item {
    private final ToolType type;

    public ItemTooling(ToolType type) {
        this.type = type;
    }

    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        Block block = world.func_147439_a(x, y, z);
        return block instanceof IToolable && ((IToolable) block).onScrew(world, player, x, y, z, side, hitX, hitY, hitZ, type);
    }
}
