// Stand-in for HBM's com.hbm.items.ModItems: the items this mod uses in recipes, and the tools a player uses on
// its blocks.
package com.hbm.items;

import api.hbm.block.IToolable.ToolType;

import com.hbm.items.machine.ItemCircuit;
import com.hbm.items.tool.ItemTooling;

import net.minecraft.item.Item;

public class ModItems {

    public static Item circuit = new ItemCircuit();
    public static Item plate_steel = new Item().setUnlocalizedName("plate_steel");
    public static Item screwdriver = new ItemTooling(ToolType.SCREWDRIVER).setUnlocalizedName("screwdriver");
}
