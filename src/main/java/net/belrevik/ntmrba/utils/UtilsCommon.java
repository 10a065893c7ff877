package net.belrevik.ntmrba.utils;

/**
 * Utility class for common stuff
 * @apiNote used to handle some common operations
 */
public class UtilsCommon {
}
