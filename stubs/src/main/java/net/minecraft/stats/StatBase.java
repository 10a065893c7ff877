// Stand-in for Minecraft 1.7.10's net.minecraft.stats.StatBase: a named statistic (EntityPlayer.func_71064_a counts it).
package net.minecraft.stats;

public class StatBase {
    public final String statId;

    public StatBase(String statId) {
        this.statId = statId;
    }

    @Override
    public String toString() {
        return statId;
    }
}
