/*
 * Holds one global flag, IS_ANGELICA, which starts false and is public and mutable.
 */
package net.belrevik.ntmrba;

public class Compat {
    public static boolean IS_ANGELICA = false;
}
