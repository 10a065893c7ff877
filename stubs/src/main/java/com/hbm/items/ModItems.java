// Stand-in for HBM's com.hbm.items.ModItems: only the item this mod uses in recipes.
package com.hbm.items;

import com.hbm.items.machine.ItemCircuit;

import net.minecraft.item.Item;

public class ModItems {

    public static Item circuit = new ItemCircuit();
}
