// Stand-in for Minecraft 1.7.10's net.minecraft.init.Items: the vanilla items Forge puts in the ore dictionary
// for this mod's recipes (readable names; the mod names none of them).
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    /** Damage 0 to 15: black, red, green, brown, blue, purple, cyan, light gray, gray, pink, lime, yellow, light blue, magenta, orange, white. */
    public static final Item dye = new Item().setUnlocalizedName("dyePowder");
    public static final Item glowstone_dust = new Item().setUnlocalizedName("yellowDust");
}
