/*
 * Registers two shaped recipes, one for obstruction lights and one for warning lights. Each output
 * stack is first passed to its data class's makeDefault with red, so the registered output carries
 * that preset.
 */
package net.belrevik.ntmrba.handler;

import com.hbm.inventory.OreDictManager;
import com.hbm.items.ModItems;
import com.hbm.items.machine.ItemCircuit;
import com.hbm.main.CraftingManager;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.utils.ColorRBA;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.item.ItemStack;

public class CraftingHandler {

    public static void register() {
        // Four obstruction lights per craft.
        ItemStack obstructionLight = new ItemStack(
            ModBlocks.obstructionLight,
            4
        );

        ObstructionLightData.makeDefault(
            obstructionLight,
            ColorRBA.RED
        );

        // Glass panes on top and sides, glowstone dust in the centre, and steel plates on each
        // side of a vacuum tube circuit on the bottom row.
        CraftingManager.addRecipeAuto(
            obstructionLight,
            new Object[] { "GGG", "GLG", "PCP",
                'G', "paneGlass",
                'L', "dustGlowstone",
                'P', OreDictManager.STEEL.plate(),
                'C', OreDictManager.DictFrame.fromOne(
                    ModItems.circuit,
                    ItemCircuit.EnumCircuitType.VACUUM_TUBE
                )
            }
        );

        ItemStack warningLight = new ItemStack( ModBlocks.warningLight );

        WarningLightData.makeDefault(
            warningLight,
            ColorRBA.RED
        );

        // Same layout for a single warning light, with glass blocks, glowstone blocks and an
        // analog circuit.
        CraftingManager.addRecipeAuto(
            warningLight,
            new Object[] { "GGG", "GLG", "PCP",
                'G', "blockGlass",
                'L', "glowstone",
                'P', OreDictManager.STEEL.plate(),
                'C', OreDictManager.DictFrame.fromOne(
                    ModItems.circuit,
                    ItemCircuit.EnumCircuitType.ANALOG
                )
            }
        );
    }

}
