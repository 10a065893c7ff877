package net.belrevik.ntmrba.handler;

import cpw.mods.fml.common.registry.GameRegistry;

import net.belrevik.ntmrba.registry.ModBlocks;
import net.belrevik.ntmrba.utils.ColorRBA;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightConfiguration;
import net.belrevik.ntmrba.utils.obstructionlight.ObstructionLightData;
import net.belrevik.ntmrba.utils.warninglight.WarningLightConfiguration;
import net.belrevik.ntmrba.utils.warninglight.WarningLightData;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Recette sans forme permettant de colorer une light<br>
 * On met juste la light dans la grille de craft avec une teinture
 */
public class LightsColoringHandler implements IRecipe {

    public static void register() {
        // One instance per light type; each matches only its own item.
        GameRegistry.addRecipe( new LightsColoringHandler( true ) );
        GameRegistry.addRecipe( new LightsColoringHandler( false ) );
    }

    boolean isObstruction;

    /** Boolean pour savoir si c'est une obstruction light (true) ou une warning light (false) */
    public LightsColoringHandler( boolean isObstructionLight ) {
        this.isObstruction = isObstructionLight;
    }


    /** Retourne l'item du light à utiliser pour le crafting */
    public Item getLightItem() {
        return Item.func_150898_a( this.isObstruction ? ModBlocks.obstructionLight : ModBlocks.warningLight );
    }

    public boolean isLight( ItemStack stack ) {
        if (stack == null) return false;
        return stack.func_77973_b() == getLightItem();
    }



    /** Retourne true si l'item passé en paramètre est dans le dictionary {@code Ore Dictionnary} en {@code dye...} */
    private boolean isDye( ItemStack stack ) {
        if (stack == null) return false;
        // Any ore name starting with "dye" counts here, even without a colour in ColorRBA. Such a
        // grid matches but yields no result.
        int[] ids = OreDictionary.getOreIDs( stack );
        for (int id : ids) {
            String name = OreDictionary.getOreName( id );
            if (name.startsWith( "dye" )) return true;
        }
        return false;
    }

    /** Retourne la couleur de la teinture, via l'{@code Ore Dictionary}, {@code null} si non trouvé */
    private ColorRBA getColor( ItemStack stack ) {
        if (stack == null) return null;
        int[] ids = OreDictionary.getOreIDs( stack );
        for (int id : ids) {
            String name = OreDictionary.getOreName( id );
            ColorRBA color = ColorRBA.fromOreDict( name );
            if (color != null) return color;
        }
        return null;
    }


    /** Retourne {@code true} s'il y a exactement une light et une teinture dans la grille de craft<br> Un seul mauvais item dans la grille annule le craft */
    @Override
    public boolean func_77569_a( InventoryCrafting inv, World world ) {
        ItemStack light = null;
        ItemStack dye = null;

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a( i );
            if (stack == null) continue;

            // The light test runs first, so a stack that is both a light and a dye counts as the
            // light. Stack sizes are not checked.
            if (isLight( stack )) {
                if (light != null) return false;
                light = stack;
            } else if (isDye( stack )) {
                if (dye != null) return false;
                dye = stack;
            } else return false;
        }

        return light != null && dye != null;
    }

    /** Crée la light colorée, en gardant le NBT de la light d'origine et en changeant sa teinte et sa saturation */
    @Override
    public ItemStack func_77572_b( InventoryCrafting inv ) {
        // No else between the two tests and no duplicate checks; this relies on func_77569_a
        // having already validated the grid.
        ItemStack light = null;
        ItemStack dye = null;

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a( i );
            if (stack == null) continue;

            if (isLight( stack )) {
                light = stack;
            }
            if (isDye( stack )) {
                dye = stack;
            }
        }

        if (light == null || dye == null) return null;
        ColorRBA color = getColor( dye );
        // null when the dye's ore names have no ColorRBA colour.
        if (color == null) return null;

        // Always one item, whatever the input stack sizes.
        ItemStack result = new ItemStack( getLightItem() );
        if (light.func_77942_o()) {
            // Starts from the source light's tag so its other settings carry over.
            result.func_77982_d( (NBTTagCompound) light.func_77978_p()
                .func_74737_b() );
        }

        // Écriture de la teinte et de la saturation HSB dans le NBT de la light
        if (this.isObstruction) {
            int[] data = new int[ObstructionLightData.COUNT];
            ObstructionLightConfiguration.readFromNBT( result.func_77978_p(), data );

            // Only hue and saturation change; every other field keeps the value read from the NBT.
            int[] dataMod = new ObstructionLightData.Builder()
                .fromData( data )
                .colorHue( color.h )
                .colorSaturation( color.s )
                .build();

            ObstructionLightConfiguration.writeToNBT( result.func_77978_p(), dataMod );
        } else {
            int[] data = new int[WarningLightData.COUNT];
            WarningLightConfiguration.readFromNBT( result.func_77978_p(), data );

            int[] dataMod = new WarningLightData.Builder()
                .fromData( data )
                .colorHue( color.h )
                .colorSaturation( color.s )
                .build();

            WarningLightConfiguration.writeToNBT( result.func_77978_p(), dataMod );
        }

        return result;
    }

    @Override
    public int func_77570_a() {
        return 2; // une light et une teinture
    }

    /** Pas de sortie fixe, le résultat dépend de la grille */
    @Override
    public ItemStack func_77571_b() {
        // No fixed output, since the result depends on the grid.
        return null;
    }
}
