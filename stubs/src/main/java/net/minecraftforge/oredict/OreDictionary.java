// Stand-in for Forge 1.7.10's net.minecraftforge.oredict.OreDictionary: the ore ids and names this mod reads, over a
// plain registry of names and stacks. registerOre, getOreID and getOres (Forge names) fill and read it for the stand-in game;
// as Forge does, it starts with the vanilla entries this mod's recipes name: the dyes, glass, glass panes and glowstone.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    /** A registered damage that matches any damage. */
    public static final int WILDCARD_VALUE = 32767;

    private static final List<String> NAMES = new ArrayList<String>();
    private static final Map<String, Integer> IDS = new HashMap<String, Integer>();
    private static final List<List<ItemStack>> ORES = new ArrayList<List<ItemStack>>();
    private static final String[] DYES = {"Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray",
        "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White"};

    static {
        for (int i = 0; i < DYES.length; i++) registerOre("dye" + DYES[i], new ItemStack(Items.dye, 1, i));
        registerOre("blockGlass", new ItemStack(Blocks.glass));
        registerOre("paneGlass", new ItemStack(Blocks.glass_pane));
        registerOre("glowstone", new ItemStack(Blocks.glowstone));
        registerOre("dustGlowstone", new ItemStack(Items.glowstone_dust));
    }

    /** The id of the name, made on first use. */
    public static int getOreID(String name) {
        Integer id = IDS.get(name);
        if (id == null) {
            id = NAMES.size();
            NAMES.add(name);
            IDS.put(name, id);
            ORES.add(new ArrayList<ItemStack>());
        }
        return id;
    }

    /** The name of the id, "Unknown" when there is none. */
    public static String getOreName(int id) {
        return id >= 0 && id < NAMES.size() ? NAMES.get(id) : "Unknown";
    }

    /**
     * Unlike Forge, this stub posts no OreRegisterEvent.
     */
    public static void registerOre(String name, ItemStack ore) {
        ORES.get(getOreID(name)).add(ore.copy());
    }

    public static List<ItemStack> getOres(String name) {
        // This stub returns a modifiable snapshot, while Forge returns an unmodifiable view that
        // shows later registrations.
        return new ArrayList<ItemStack>(ORES.get(getOreID(name)));
    }

    /** The ids of every name the stack is registered under (same item; same damage or a wildcard). */
    public static int[] getOreIDs(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) throw new IllegalArgumentException("Stack can not be invalid!");
        List<Integer> found = new ArrayList<Integer>();
        for (int id = 0; id < ORES.size(); id++) {
            for (ItemStack ore : ORES.get(id)) {
                if (ore.func_77973_b() == stack.func_77973_b()
                        && (ore.func_77960_j() == WILDCARD_VALUE || ore.func_77960_j() == stack.func_77960_j())) {
                    found.add(id);
                    break;
                }
            }
        }
        int[] ids = new int[found.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = found.get(i);
        return ids;
    }
}
