/*
 * Registers two crafting recipes, one per light block kind, that duplicate a light. The centre
 * slot sets both the item and the NBT, every other slot must hold that same item or be empty, and
 * the output count is the number of matching side stacks plus one. The match check and the result
 * builder each run the same slot scan, so a change to one must be made to the other.
 */
package net.belrevik.ntmrba.handler;

import cpw.mods.fml.common.registry.GameRegistry;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Shapeless copy recipe: one light in the centre slot plus any number of matching lights elsewhere,
 * and nothing else, yields that many plus one, all carrying the centre's NBT.
 */
public class LightsCopyingHandler implements IRecipe {

	/**
	 * Selects which of the two light items this instance copies; it is fixed at construction.
	 */
	boolean isObstruction;

	/**
	 * Both instances are needed because each accepts only its own light item.
	 */
	public static void register()
	{
		GameRegistry.addRecipe(new LightsCopyingHandler(true));
		GameRegistry.addRecipe(new LightsCopyingHandler(false));
	}

	public LightsCopyingHandler(boolean isObstruction)
	{
		this.isObstruction = isObstruction;
	}

	public Item getLightItem()
	{
		return Item.func_150898_a(
				isObstruction ?
						ModBlocks.obstructionLight :
						ModBlocks.warningLight
		);
	}

	public boolean isStackInvalid(final ItemStack stack)
	{
		// A null stack counts as invalid too; callers tell empty slots from other items.
		return stack == null || stack.func_77973_b() != getLightItem();
	}

	@Override
	public boolean func_77569_a(final InventoryCrafting inventory, final World world)
	{
		// Grids of 9 or more slots use index 4, the middle of a 3x3; smaller grids use slot 2 as
		// the centre.
		final int centerIndex = inventory.func_70302_i_() >= 9 ? 4 : 2;
		final ItemStack center = inventory.func_70301_a(centerIndex);
		if (isStackInvalid(center))
		{
			return false;
		}
		int countToCopy = 0;
		for (int j = 0; j < inventory.func_70302_i_(); ++j)
		{
			if (j != centerIndex)
			{
				final ItemStack other = inventory.func_70301_a(j);
				// Matching lights are counted, empty slots are skipped, and any other item rejects
				// the whole grid.
				if (!isStackInvalid(other))
				{
					countToCopy++;
				}
				else if (other != null)
				{
					return false;
				}
			}
		}
		// A lone centre light with no partners does not match.
		return countToCopy > 0;
	}

	@Override
	public ItemStack func_77572_b(final InventoryCrafting inventory)
	{
		// Repeats the scan in the match check, returning null where that check returns false.
		final int centerIndex = inventory.func_70302_i_() >= 9 ? 4 : 2;
		final ItemStack center = inventory.func_70301_a(centerIndex);
		if (isStackInvalid(center))
		{
			return null;
		}
		int countToCopy = 0;
		for (int j = 0; j < inventory.func_70302_i_(); ++j)
		{
			if (j != centerIndex)
			{
				final ItemStack other = inventory.func_70301_a(j);
				if (!isStackInvalid(other))
				{
					countToCopy++;
				}
				else if (other != null)
				{
					return null;
				}
			}
		}
		if (countToCopy < 1)
		{
			return null;
		}
		// Example: a centre light plus three matching lights gives countToCopy 3 and a stack of 4;
		// any NBT on the side lights is ignored.
		final ItemStack result = new ItemStack(getLightItem(), countToCopy + 1);
		// The result gets a tag only if the centre stack has one.
		if (center.func_77942_o())
		{
			result.func_77982_d((NBTTagCompound) center.func_77978_p().func_74737_b());
		}
		return result;
	}

	@Override
	public int func_77570_a()
	{
		// Returns 9 whatever the grid size.
		return 9;
	}

	@Override
	public ItemStack func_77571_b()
	{
		// No fixed output is given because the result is built from the grid on each craft.
		return null;
	}
}
