// Stand-in for HBM's com.hbm.inventory.OreDictManager: only the steel material frame and its helper, and
// registerOres, which puts the other mod's items (here the steel plate) in the ore dictionary.
package com.hbm.inventory;

import com.hbm.items.ModItems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class OreDictManager {

    public static final DictFrame STEEL = new DictFrame("Steel");

    public static void registerOres() {
        OreDictionary.registerOre(STEEL.plate(), new ItemStack(ModItems.plate_steel));
    }

    public static class DictFrame {
        private final String material;

        public DictFrame(String material) {
            this.material = material;
        }

        /** The ore dictionary name of this material's plate. */
        public String plate() {
            return "plate" + material;
        }

        /** One item of the given multi-item whose damage value is the enum's ordinal. */
        public static ItemStack fromOne(Item item, Enum en) {
            return new ItemStack(item, 1, en.ordinal());
        }
    }
}
