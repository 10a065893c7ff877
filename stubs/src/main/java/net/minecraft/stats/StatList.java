// Stand-in for Minecraft 1.7.10's net.minecraft.stats.StatList (SRG names): only the block-mining statistics this mod uses.
package net.minecraft.stats;

public class StatList {
    /** mineBlockStatArray, indexed by block id */
    public static StatBase[] field_75934_C = new StatBase[4096];

    static {
        // Every id gets a stat; the game leaves some null.
        for (int i = 0; i < field_75934_C.length; i++) {
            field_75934_C[i] = new StatBase("stat.mineBlock." + i);
        }
    }
}
