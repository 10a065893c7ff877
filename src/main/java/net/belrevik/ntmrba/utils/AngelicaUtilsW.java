/*
 * Gates the AngelicaUtils calls behind Compat.IS_ANGELICA, so the class referencing Iris is
 * reached only when that flag is set.
 */
package net.belrevik.ntmrba.utils;

import net.belrevik.ntmrba.Compat;

public class AngelicaUtilsW {

    public static void preTERenderer() {
        if(!Compat.IS_ANGELICA) {
            return;
        }
        AngelicaUtils.preTERenderer();
    }

    public static void postTERenderer() {
        if(!Compat.IS_ANGELICA) {
            return;
        }
        AngelicaUtils.postTERenderer();
    }

}
