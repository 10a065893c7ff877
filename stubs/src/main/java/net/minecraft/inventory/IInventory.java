// Stand-in for Minecraft 1.7.10's net.minecraft.inventory.IInventory (SRG names): only the members this mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {

    /** getSizeInventory */
    int func_70302_i_();

    /** getStackInSlot */
    ItemStack func_70301_a(int slot);
}
