// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemBlock: the item of a block. getBlock (readable name) is for
// Block.func_149634_a and the stand-in game's placement.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    private final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public Block getBlock() {
        return block;
    }
}
