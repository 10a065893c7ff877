/*
 * Wraps Math's sin, cos and sqrt, and rounds by casting to int and correcting by one step.
 */
package net.belrevik.ntmrba.utils;

/** Math helpers in double precision */
public class MathHelperRBA {

    public static int floor(double value) {
        // The cast truncates toward zero: -1.5 casts to -1, which is above -1.5, so floor gives
        // -2.
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int ceil(double value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static double sin(double value) {
        return Math.sin(value);
    }

    public static double cos(double value) {
        return Math.cos(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }
}
