// Stand-in for Minecraft 1.7.10's net.minecraft.item.Item (SRG names): only the members this mod calls.
// Each ItemBlock records itself here for its block, which is what func_150898_a looks up. The readable-named
// members (item list, name, creative tab, sub-items, use on a block) are for the stand-in game.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Item {
    static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<Block, Item>();
    /** Every item made, in order (the game's item registry). */
    public static final List<Item> ITEMS = new ArrayList<Item>();

    protected String unlocalizedName;
    protected CreativeTabs creativeTab;

    public Item() {
        ITEMS.add(this);
    }

    /** getItemFromBlock; null when the block has no item */
    public static Item func_150898_a(Block block) {
        return BLOCK_ITEMS.get(block);
    }

    public Item setUnlocalizedName(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return "item." + unlocalizedName;
    }

    public Item setCreativeTab(CreativeTabs tab) {
        this.creativeTab = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return creativeTab;
    }

    /** The stacks the creative tab lists for this item. */
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> list) {
        list.add(new ItemStack(item));
    }

    /** addInformation: extra tooltip lines */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
    }

    /** Right click on a face of a block; whether the item was used. */
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }
}
