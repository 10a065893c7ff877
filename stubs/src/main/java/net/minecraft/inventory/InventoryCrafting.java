// Stand-in for Minecraft 1.7.10's net.minecraft.inventory.InventoryCrafting (SRG names): a width x height grid of stacks.
// setInventorySlotContents and getWidth (readable names) are for the stand-in game's crafting.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {
    private final ItemStack[] stacks;
    private final int width;

    public InventoryCrafting(Container eventHandler, int width, int height) {
        this.width = width;
        this.stacks = new ItemStack[width * height];
    }

    /** getSizeInventory */
    @Override
    public int func_70302_i_() {
        return stacks.length;
    }

    /** getStackInSlot; null outside the grid */
    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : null;
    }

    public void setInventorySlotContents(int slot, ItemStack stack) {
        // Minecraft also notifies the container; this does not.
        stacks[slot] = stack;
    }

    public int getWidth() {
        return width;
    }
}
