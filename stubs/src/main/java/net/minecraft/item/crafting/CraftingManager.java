// Stand-in for Minecraft 1.7.10's net.minecraft.item.crafting.CraftingManager (readable names: the mod calls none): the
// recipe list (GameRegistry's) and the lookup of the first recipe matching a crafting grid.
package net.minecraft.item.crafting;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();

    public static CraftingManager getInstance() {
        return INSTANCE;
    }

    /** The result of the first matching recipe, or null. */
    public ItemStack findMatchingRecipe(InventoryCrafting grid, World world) {
        // No two-item repair as in the game.
        for (IRecipe recipe : GameRegistry.RECIPES) {
            if (recipe.func_77569_a(grid, world)) return recipe.func_77572_b(grid);
        }
        return null;
    }
}
