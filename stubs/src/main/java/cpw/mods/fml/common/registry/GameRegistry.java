// Stand-in for FML 1.7.10's cpw.mods.fml.common.registry.GameRegistry: keeps what is registered (blocks with
// their item blocks, tile entity classes, recipes) in plain lists and maps.
package cpw.mods.fml.common.registry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {

    public static final Map<String, Block> BLOCKS = new LinkedHashMap<String, Block>();
    public static final Map<String, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<String, Class<? extends TileEntity>>();
    public static final List<IRecipe> RECIPES = new ArrayList<IRecipe>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String id) {
        if (TILE_ENTITIES.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate tile entity id " + id);
        }
        TILE_ENTITIES.put(id, tileEntityClass);
        TileEntity.addMapping(tileEntityClass, id);
    }

    /** Registers the block and an item block made by reflection through the item class's (Block) constructor (it records itself for the block). */
    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemclass, String name) {
        if (BLOCKS.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate block name " + name);
        }
        BLOCKS.put(name, block);
        if (itemclass != null) {
            try {
                Constructor<? extends ItemBlock> ctor = itemclass.getConstructor(Block.class);
                // The item block is only constructed here; FML also registers it as an item under
                // the same name.
                ctor.newInstance(block);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create item block " + itemclass.getName() + " for " + name, e);
            }
        }
        return block;
    }

    public static void addRecipe(IRecipe recipe) {
        RECIPES.add(recipe);
    }
}
