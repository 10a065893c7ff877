/*
 * Lists the obstruction light settings as enum constants, each carrying a GUI name key and a unit
 * suffix key that is null when there is no unit. Their ordinals index the int arrays that
 * ObstructionLightConfiguration stores. Builder fills such an array key by key. makeDefault builds
 * a preset from a ColorRBA, writes it into a fresh NBTTagCompound through
 * ObstructionLightConfiguration.writeToNBT, and passes that compound to the ItemStack via
 * func_77982_d.
 */
package net.belrevik.ntmrba.utils.obstructionlight;

import net.belrevik.ntmrba.utils.ColorRBA;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public enum ObstructionLightData {

    CYCLE("gui.lights.cycle", "gui.lights.ms"), DURATION("gui.lights.duration", "gui.lights.ms"), PAUSE("gui.lights.pause", "gui.lights.ms"), FLASH_COUNT("gui.lights.flashCount", null), FLASH_ALPHA("gui.lights.flashAlpha", null), OFFSET("gui.lights.offset", "gui.lights.ms"), COLOR_HUE("gui.lights.colorHue", null), COLOR_SATURATION("gui.lights.colorSaturation", null), STYLE("gui.lights.style", null), SIZE("gui.lights.size", null);

    /**
     * values() returns a new array on each call, so it is taken once here. Because slots follow
     * ordinals, adding or reordering constants shifts the meaning of arrays already saved in NBT.
     */
    public static final ObstructionLightData[] VALUES = values();
    public static final int COUNT = VALUES.length;
    public final String guiName;
    public final String guiSuffix;

    ObstructionLightData(String guiName, String guiSuffix) {
        this.guiName = guiName;
        this.guiSuffix = guiSuffix;
    }

    public static class Builder {

        /**
         * This array starts at zero, unlike the -1 fill in ObstructionLightConfiguration, so any
         * key left unset stays 0.
         */
        int[] properties = new int[ObstructionLightData.COUNT];

        /**
         * Copies each key's slot by ordinal. The highest index read is SIZE's, so data needs at
         * least COUNT elements or this throws ArrayIndexOutOfBoundsException.
         */
        public Builder fromData(int[] data) {
            this.properties[CYCLE.ordinal()] = data[CYCLE.ordinal()];
            this.properties[DURATION.ordinal()] = data[DURATION.ordinal()];
            this.properties[PAUSE.ordinal()] = data[PAUSE.ordinal()];
            this.properties[FLASH_COUNT.ordinal()] = data[FLASH_COUNT.ordinal()];
            this.properties[FLASH_ALPHA.ordinal()] = data[FLASH_ALPHA.ordinal()];
            this.properties[OFFSET.ordinal()] = data[OFFSET.ordinal()];
            this.properties[COLOR_HUE.ordinal()] = data[COLOR_HUE.ordinal()];
            this.properties[COLOR_SATURATION.ordinal()] = data[COLOR_SATURATION.ordinal()];
            this.properties[STYLE.ordinal()] = data[STYLE.ordinal()];
            this.properties[SIZE.ordinal()] = data[SIZE.ordinal()];

            return this;
        }

        public Builder cycle(int val) {
            this.properties[CYCLE.ordinal()] = val;
            return this;
        }

        public Builder duration(int val) {
            this.properties[DURATION.ordinal()] = val;
            return this;
        }

        public Builder pause(int val) {
            this.properties[PAUSE.ordinal()] = val;
            return this;
        }

        public Builder flashCount(int val) {
            this.properties[FLASH_COUNT.ordinal()] = val;
            return this;
        }

        public Builder flashAlpha(int val) {
            this.properties[FLASH_ALPHA.ordinal()] = val;
            return this;
        }

        public Builder offset(int val) {
            this.properties[OFFSET.ordinal()] = val;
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

        public Builder style(int val) {
            this.properties[STYLE.ordinal()] = val;
            return this;
        }

        public Builder size(int val) {
            this.properties[SIZE.ordinal()] = val;
            return this;
        }

        /**
         * Returns the builder's own array, not a copy, so further setter calls on the same builder
         * also change the returned array.
         */
        public int[] build() {
            return properties;
        }
    }

    public static void makeDefault(ItemStack obstructionLight, ColorRBA color) {
        // The preset sets cycle 100, duration 100, one flash, flash alpha 100, and hue and
        // saturation from color. Pause, offset, style and size stay 0.
        int[] properties = new Builder().cycle(100).duration(100).flashCount(1).colorHue(color.h).colorSaturation(color.s).flashAlpha(100).build();

        NBTTagCompound data = new NBTTagCompound();

        ObstructionLightConfiguration.writeToNBT(data, properties);

        obstructionLight.func_77982_d(data);
    }
}
