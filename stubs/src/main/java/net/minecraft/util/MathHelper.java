// Stand-in for Minecraft 1.7.10's net.minecraft.util.MathHelper (SRG names): only the members this mod calls.
package net.minecraft.util;

public class MathHelper {

    /** sin */
    public static float func_76126_a(float value) {
        // Exact here; the game reads a lookup table.
        return (float) Math.sin(value);
    }

    /** cos */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    /** floor_double */
    public static int func_76128_c(double value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
