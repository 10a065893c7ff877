// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemStack (SRG names): only the members this mod calls.
// stackSize, the (Item, int, int) constructor, copy, getDisplayName and getTooltip (readable names) are for the stand-in
// game (crafting, drops, ore dictionary, tooltips).
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    private final Item item;
    public int stackSize;
    private final int itemDamage;
    /** stackTagCompound */
    public NBTTagCompound field_77990_d;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int size) {
        this(Item.func_150898_a(block), size, 0);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.stackSize = size;
        this.itemDamage = damage;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        field_77990_d = tag;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getItemDamage */
    public int func_77960_j() {
        return itemDamage;
    }

    /** Same item, size and damage, with a copy of the tag. */
    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    /** The translated "<unlocalized name>.name". */
    public String getDisplayName() {
        // The game shows a custom name from the tag instead; this stub ignores it.
        return I18n.func_135052_a(item.getUnlocalizedName(this) + ".name");
    }

    /** The tooltip lines: the name, then the item's own lines. */
    public List<String> getTooltip(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<String>();
        // The game adds enchantment and attribute lines too; not here.
        lines.add(getDisplayName());
        item.func_77624_a(this, player, lines, advanced);
        return lines;
    }

    @Override
    public String toString() {
        return stackSize + "x" + item + "@" + itemDamage + (field_77990_d != null ? field_77990_d.toString() : "");
    }
}
