/*
 * Maps a fixed set of color names to two integers, h and s, and resolves ore dictionary names to
 * these constants. The static block fills COLORMAP from VALUES, keyed by the lowercased colorName.
 * fromOreDict strips a leading "dye" and lowercases the rest before the lookup, so "dyeLightBlue"
 * becomes "lightblue" and returns LIGHT_BLUE.
 */
package net.belrevik.ntmrba.utils;

import java.util.HashMap;
import java.util.Map;

public enum ColorRBA {
    RED("Red", 0, 100),
    GREEN("Green", 120, 100),
    BLUE("Blue", 240, 100),
    PURPLE("Purple", 280, 100),
    CYAN("Cyan", 180, 100),
    PINK("Pink", 350, 40),
    LIME("Lime", 90, 100),
    YELLOW("Yellow", 60, 100),
    LIGHT_BLUE("LightBlue", 200, 40),
    MAGENTA("Magenta", 300, 100),
    ORANGE("Orange", 30, 100),
    WHITE("White", 0, 0),
    ;

    public static final ColorRBA[] VALUES = values();

    public final String colorName;
    public final int h;
    public final int s;

    ColorRBA(String colorName, int h, int s) {
        this.colorName = colorName;
        this.h = h;
        this.s = s;
    }

    public static final Map<String, ColorRBA> COLORMAP = new HashMap<>();

    static {
        for (ColorRBA color : VALUES) {
            COLORMAP.put(color.colorName.toLowerCase(), color);
        }
    }

    /**
     * Looks up a color from an ore dictionary name, with or without the "dye" prefix
     */
    public static ColorRBA fromOreDict(String oreDict) {
        String oreDictColor = oreDict;
        // The prefix test is case-sensitive: "DyeRed" keeps its prefix, becomes "dyered", finds no
        // entry and returns null.
        if (oreDict.startsWith("dye")) {
            oreDictColor = oreDict.substring(3);
        }
        return COLORMAP.get(oreDictColor.toLowerCase());
    }
}
