/*
 * Creates the two light blocks through chained func_149663_c and func_149658_d calls, each with
 * its own name and texture string. It then registers each block already in the static registry
 * list with GameRegistry, using ItemBlockBase as the item class and func_149739_a() as the name.
 */
package net.belrevik.ntmrba.registry;

import com.hbm.items.block.ItemBlockBase;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.List;

import net.belrevik.ntmrba.blocks.BlockObstructionLight;
import net.belrevik.ntmrba.blocks.BlockWarningLight;
import net.minecraft.block.Block;

public class ModBlocks {

    public static Block obstructionLight;
    public static Block warningLight;

    public static List<Block> registry = new ArrayList<>();

    public static void register(){
        obstructionLight = new BlockObstructionLight().func_149663_c("obstructionLight").func_149658_d("ntmrba:light_bulb");

        warningLight = new BlockWarningLight().func_149663_c("warningLight").func_149658_d("ntmrba:red_bulb");

        // Only blocks in the list at this moment are registered, in the list's insertion order; a
        // block added to it after register() returns is not registered here.
        for(Block block : registry){
            GameRegistry.registerBlock(block, ItemBlockBase.class, block.func_149739_a());
        }

    }

}
