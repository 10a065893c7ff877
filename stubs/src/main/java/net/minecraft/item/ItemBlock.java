// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemBlock: the item of a block. The readable-named members
// are for Block.func_149634_a and the stand-in game (name, creative tab, placement).
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class ItemBlock extends Item {
    private final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getUnlocalizedName(ItemStack stack) {
        return block.func_149739_a();
    }

    @Override
    public CreativeTabs getCreativeTab() {
        return block.getCreativeTab();
    }

    @Override
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> list) {
        block.func_149666_a(item, tab, list);
    }

    /**
     * Places the block against the face (in the clicked position when that one is replaceable): the metadata from
     * func_149660_a, the block set, then func_149689_a; one item used up unless in creative.
     */
    @Override
    public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (!world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) {
            ForgeDirection dir = ForgeDirection.getOrientation(side);
            x += dir.offsetX;
            y += dir.offsetY;
            z += dir.offsetZ;
        }
        // Minecraft also refuses on edit permission, the top layer or entities in the way; this
        // does not.
        if (stack.stackSize <= 0 || !world.func_147439_a(x, y, z).isReplaceable(world, x, y, z)) return false;
        int meta = block.func_149660_a(world, x, y, z, side, hitX, hitY, hitZ, 0);
        world.setBlock(x, y, z, block, meta);
        if (world.func_147439_a(x, y, z) == block) block.func_149689_a(world, x, y, z, player, stack);
        if (!player.field_71075_bZ.field_75098_d) stack.stackSize--;
        return true;
    }
}
