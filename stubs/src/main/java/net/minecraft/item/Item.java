// Stand-in for Minecraft 1.7.10's net.minecraft.item.Item (SRG names): only the members this mod calls.
// Each ItemBlock records itself here for its block, which is what func_150898_a looks up.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
    static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<Block, Item>();

    public Item() {
    }

    /** getItemFromBlock; null when the block has no item */
    public static Item func_150898_a(Block block) {
        return BLOCK_ITEMS.get(block);
    }
}
