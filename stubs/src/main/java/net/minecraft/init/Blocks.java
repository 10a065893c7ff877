// Stand-in for Minecraft 1.7.10's net.minecraft.init.Blocks (SRG names): air, which this mod compares against, and
// (readable names) the blocks Forge puts in the ore dictionary for this mod's recipes, each with its item.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class Blocks {
    /** air: replaceable, not opaque, no collision box, not rendered */
    public static final Block field_150350_a = new Block(new Material(false, true)) {
        @Override
        public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
            return null;
        }

        @Override
        public boolean func_149678_a(int meta, boolean hitLiquids) {
            return false;
        }

        @Override
        public int func_149645_b() {
            return -1;
        }

        @Override
        public boolean func_149662_c() {
            return false;
        }

        @Override
        public boolean func_149686_d() {
            return false;
        }
    }.func_149663_c("air");

    public static final Block glass = withItem("glass");
    public static final Block glass_pane = withItem("thinGlass");
    public static final Block glowstone = withItem("lightgem");

    private static Block withItem(String name) {
        Block block = new Block(new Material(false, false)) {
        }.func_149663_c(name);
        new ItemBlock(block);
        return block;
    }
}
