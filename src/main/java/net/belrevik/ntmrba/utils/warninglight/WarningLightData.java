/*
 * Lists the warning light settings as enum constants, each with a GUI name key and a suffix key
 * that is null for all six. Their ordinals index the int arrays that WarningLightConfiguration
 * stores. Builder fills such an array, and makeDefault writes a preset built from a ColorRBA into
 * a fresh NBTTagCompound that it passes to the ItemStack via func_77982_d.
 */
package net.belrevik.ntmrba.utils.warninglight;

import net.belrevik.ntmrba.utils.ColorRBA;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public enum WarningLightData {

    RADIUS("gui.lights.radius", null), HEIGHT("gui.lights.height", null), SPEED("gui.lights.speed", null), ALPHA("gui.lights.alpha", null), COLOR_HUE("gui.lights.colorHue", null), COLOR_SATURATION("gui.lights.colorSaturation", null);

    /**
     * values() returns a new array on each call, so it is taken once here. Reordering constants
     * would shift the slots of arrays already saved in NBT.
     */
    public static final WarningLightData[] VALUES = values();
    public static final int COUNT = VALUES.length;
    public final String guiName;
    public final String guiSuffix;

    WarningLightData(String guiName, String guiSuffix) {
        this.guiName = guiName;
        this.guiSuffix = guiSuffix;
    }

    public static class Builder {

        /**
         * This array starts at zero, unlike the -1 fill in WarningLightConfiguration, so any key
         * left unset stays 0.
         */
        int[] properties = new int[WarningLightData.COUNT];

        /**
         * The highest index read is COLOR_SATURATION's, so data needs at least COUNT (6) elements
         * or this throws.
         */
        public Builder fromData(int[] data) {
            properties[RADIUS.ordinal()] = data[RADIUS.ordinal()];
            properties[HEIGHT.ordinal()] = data[HEIGHT.ordinal()];
            properties[SPEED.ordinal()] = data[SPEED.ordinal()];
            properties[ALPHA.ordinal()] = data[ALPHA.ordinal()];
            properties[COLOR_HUE.ordinal()] = data[COLOR_HUE.ordinal()];
            properties[COLOR_SATURATION.ordinal()] = data[COLOR_SATURATION.ordinal()];

            return this;
        }

        public Builder radius(int val) {
            this.properties[RADIUS.ordinal()] = val;
            return this;
        }

        public Builder height(int val) {
            this.properties[HEIGHT.ordinal()] = val;
            return this;
        }

        public Builder speed(int val) {
            this.properties[SPEED.ordinal()] = val;
            return this;
        }

        public Builder alpha(int val) {
            this.properties[ALPHA.ordinal()] = val;
            return this;
        }

        public Builder colorHue(int val) {
            this.properties[COLOR_HUE.ordinal()] = val;
            return this;
        }

        public Builder colorSaturation(int val) {
            this.properties[COLOR_SATURATION.ordinal()] = val;
            return this;
        }

        /**
         * Returns the builder's own array, not a copy, so later setter calls on the same builder
         * change it too.
         */
        public int[] build() {
            return properties;
        }
    }

    public static void makeDefault(ItemStack warningLight, ColorRBA color) {
        // The preset sets every key: radius 70, height 300, speed 100, alpha 100, and hue and
        // saturation from color.
        int[] properties = new WarningLightData.Builder().radius(70).height(300).speed(100).colorHue(color.h).colorSaturation(color.s).alpha(100).build();

        NBTTagCompound data = new NBTTagCompound();

        WarningLightConfiguration.writeToNBT(data, properties);

        warningLight.func_77982_d(data);
    }
}
