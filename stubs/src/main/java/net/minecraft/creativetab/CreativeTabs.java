// Stand-in for Minecraft 1.7.10's net.minecraft.creativetab.CreativeTabs (SRG names): only the tab this mod uses.
// displayAllReleventItems (readable name) lists what the tab shows, for the stand-in game.
package net.minecraft.creativetab;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CreativeTabs {
    /** tabRedstone */
    public static final CreativeTabs field_78028_d = new CreativeTabs("redstone");

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** The sub-items of every item on this tab. */
    public void displayAllReleventItems(List<ItemStack> list) {
        for (Item item : Item.ITEMS) {
            if (item.getCreativeTab() == this) item.getSubItems(item, this, list);
        }
    }
}
