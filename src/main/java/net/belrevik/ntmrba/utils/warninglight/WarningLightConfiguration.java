/*
 * Keeps one int per WarningLightData key in a fixed array indexed by the key's ordinal, with every
 * slot starting at -1. get and set reach slots by ordinal, and copy pulls every key from another
 * instance. The NBT methods move the array in and out of an NBTTagCompound under one key. The
 * static versions do the same for an array the caller supplies.
 */
package net.belrevik.ntmrba.utils.warninglight;

import java.util.Arrays;

import net.minecraft.nbt.NBTTagCompound;

public class WarningLightConfiguration {

    public final int[] data = new int[WarningLightData.COUNT];

    public static final String NBT_WARNING_LIGHTS_DATA_KEY = "warningLightData";

    public WarningLightConfiguration() {
        // Any slot that a later readFromNBT does not reach keeps this -1.
        Arrays.fill(data, -1);
    }

    /**
     * Copies every value of the given configuration into this one.
     */
    public void copy(WarningLightConfiguration config) {
        for (WarningLightData value : WarningLightData.VALUES) {
            set(value, config.get(value));
        }
    }

    public int get(WarningLightData key) {
        return data[key.ordinal()];
    }

    public void set(WarningLightData key, int value) {
        data[key.ordinal()] = value;
    }

    public void writeToNBT(NBTTagCompound nbt) {
        nbt.func_74783_a(NBT_WARNING_LIGHTS_DATA_KEY, data);
    }

    public static void writeToNBT(NBTTagCompound nbt, int[] data) {
        nbt.func_74783_a(NBT_WARNING_LIGHTS_DATA_KEY, data);
    }

    public void readFromNBT(NBTTagCompound nbt) {
        if (nbt.func_74764_b(NBT_WARNING_LIGHTS_DATA_KEY)) {
            int[] lightData = nbt.func_74759_k(NBT_WARNING_LIGHTS_DATA_KEY);
            // At most COUNT values are copied, so a longer stored array cannot overrun data. A
            // shorter one, say 4 of 6 values, fills slots 0 to 3 and leaves the rest unchanged.
            System.arraycopy(lightData, 0, data, 0, Math.min(WarningLightData.COUNT, lightData.length));
        }
    }

    public static void readFromNBT(NBTTagCompound nbt, int[] data) {
        if (nbt.func_74764_b(NBT_WARNING_LIGHTS_DATA_KEY)) {
            int[] lightData = nbt.func_74759_k(NBT_WARNING_LIGHTS_DATA_KEY);
            System.arraycopy(lightData, 0, data, 0, Math.min(WarningLightData.COUNT, lightData.length));
        }
    }
}
