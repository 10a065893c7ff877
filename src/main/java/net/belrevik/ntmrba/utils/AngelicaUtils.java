/*
 * Brackets block-entity rendering with the Iris begin and end calls, and does nothing when
 * Iris.enabled is false; pre and post must be paired.
 */
package net.belrevik.ntmrba.utils;

import net.coderbot.iris.Iris;
import net.coderbot.iris.layer.GbufferPrograms;

public class AngelicaUtils {

    protected static void preTERenderer() {
        if(Iris.enabled) {
            GbufferPrograms.beginBlockEntities();
        }
    }

    protected static void postTERenderer() {
        if (Iris.enabled) {
            GbufferPrograms.endBlockEntities();
        }
    }

}
