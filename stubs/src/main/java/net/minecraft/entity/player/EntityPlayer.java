// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayer (SRG names): only the members this mod calls.
// currentItem, stats and exhaustion (readable names) are the plain state behind them, for the stand-in game.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    /** capabilities */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** The stack in the selected hotbar slot (null for an empty hand). */
    public ItemStack currentItem;
    public final Map<StatBase, Integer> stats = new HashMap<StatBase, Integer>();
    public float exhaustion;

    public EntityPlayer(World world) {
        super(world);
    }

    /** addStat */
    public void func_71064_a(StatBase stat, int amount) {
        if (stat == null) return;
        Integer old = stats.get(stat);
        stats.put(stat, (old == null ? 0 : old) + amount);
    }

    /** addExhaustion */
    public void func_71020_j(float amount) {
        // Unlike Minecraft, this adds even on the client or when damage is disabled.
        exhaustion += amount;
    }

    /** getCurrentEquippedItem */
    public ItemStack func_71045_bC() {
        return currentItem;
    }

    /** closeScreen: nothing open on this base player; the client player closes its screen */
    public void func_71053_j() {
    }
}
