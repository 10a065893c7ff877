// Stand-in for HBM's com.hbm.main.CraftingManager: addRecipeAuto turns a shaped pattern ("ABC" rows, then
// char/ingredient pairs; an ingredient is an ore dictionary name, an ItemStack, an Item or a Block) into a
// shaped recipe registered through GameRegistry.
package com.hbm.main;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class CraftingManager {

    public static void addRecipeAuto(ItemStack result, Object... ins) {
        GameRegistry.addRecipe(new ShapedAutoRecipe(result, ins));
    }

    /** A shaped recipe: the pattern may sit anywhere in the grid, mirrored or not; other slots must be empty. */
    public static class ShapedAutoRecipe implements IRecipe {
        private static final int WILDCARD = 32767;

        public final ItemStack output;
        public final int width;
        public final int height;
        /** Row-major, width * height; null means an empty slot. */
        public final Object[] ingredients;

        public ShapedAutoRecipe(ItemStack output, Object... ins) {
            this.output = output;
            List<String> rows = new ArrayList<String>();
            Map<Character, Object> keys = new HashMap<Character, Object>();
            int i = 0;
            while (i < ins.length && ins[i] instanceof String) {
                rows.add((String) ins[i++]);
            }
            while (i + 1 < ins.length) {
                keys.put((Character) ins[i], ins[i + 1]);
                i += 2;
            }
            int w = 0;
            for (String row : rows) w = Math.max(w, row.length());
            this.width = w;
            this.height = rows.size();
            this.ingredients = new Object[w * height];
            for (int r = 0; r < height; r++) {
                String row = rows.get(r);
                for (int c = 0; c < row.length(); c++) {
                    ingredients[r * w + c] = keys.get(row.charAt(c));
                }
            }
        }

        @Override
        public boolean func_77569_a(InventoryCrafting inv, World world) {
            int size = (int) Math.round(Math.sqrt(inv.func_70302_i_()));
            for (int ox = 0; ox <= size - width; ox++) {
                for (int oy = 0; oy <= size - height; oy++) {
                    if (matchesAt(inv, size, ox, oy, false) || matchesAt(inv, size, ox, oy, true)) return true;
                }
            }
            return false;
        }

        private boolean matchesAt(InventoryCrafting inv, int size, int ox, int oy, boolean mirror) {
            for (int gx = 0; gx < size; gx++) {
                for (int gy = 0; gy < size; gy++) {
                    int px = gx - ox;
                    int py = gy - oy;
                    Object wanted = null;
                    if (px >= 0 && py >= 0 && px < width && py < height) {
                        wanted = ingredients[py * width + (mirror ? width - 1 - px : px)];
                    }
                    if (!matches(wanted, inv.func_70301_a(gy * size + gx))) return false;
                }
            }
            return true;
        }

        private static boolean matches(Object wanted, ItemStack stack) {
            if (wanted == null) return stack == null;
            if (stack == null) return false;
            if (wanted instanceof String) {
                for (int id : OreDictionary.getOreIDs(stack)) {
                    if (wanted.equals(OreDictionary.getOreName(id))) return true;
                }
                return false;
            }
            if (wanted instanceof ItemStack) {
                ItemStack w = (ItemStack) wanted;
                return w.func_77973_b() == stack.func_77973_b()
                        && (w.func_77960_j() == WILDCARD || w.func_77960_j() == stack.func_77960_j());
            }
            if (wanted instanceof Item) return wanted == stack.func_77973_b();
            if (wanted instanceof Block) return Item.func_150898_a((Block) wanted) == stack.func_77973_b();
            return false;
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting inv) {
            return output.copy();
        }

        @Override
        public int func_77570_a() {
            return width * height;
        }

        @Override
        public ItemStack func_77571_b() {
            return output;
        }
    }
}
