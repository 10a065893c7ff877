// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagCompound (SRG names): a map with the typed getters and
// setters this mod calls. The int and string accessors (readable names) are for the stand-in TileEntity ("id", "x", "y", "z").
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keys keep insertion order here; the game's HashMap keeps none.
     */
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    public NBTTagCompound() {
    }

    /** setIntArray (keeps the given array, as the game does) */
    public void func_74783_a(String key, int[] value) {
        tags.put(key, value);
    }

    /** getIntArray; an empty array when missing or of another type */
    public int[] func_74759_k(String key) {
        Object value = tags.get(key);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** setBoolean, stored as a byte 1 or 0 */
    public void func_74757_a(String key, boolean value) {
        tags.put(key, Byte.valueOf(value ? (byte) 1 : (byte) 0));
    }

    /** getBoolean; false when missing */
    public boolean func_74767_n(String key) {
        Object value = tags.get(key);
        // Only a byte counts here; the game reads any numeric tag.
        return value instanceof Byte && ((Byte) value).byteValue() != 0;
    }

    /** hasNoTags */
    public boolean func_82582_d() {
        return tags.isEmpty();
    }

    /** copy: a deep copy (arrays and nested compounds are copied too) */
    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object value = e.getValue();
            if (value instanceof int[]) {
                value = ((int[]) value).clone();
            } else if (value instanceof NBTTagCompound) {
                value = ((NBTTagCompound) value).func_74737_b();
            }
            copy.tags.put(e.getKey(), value);
        }
        return copy;
    }

    public void setInteger(String key, int value) {
        tags.put(key, Integer.valueOf(value));
    }

    /** 0 when missing */
    public int getInteger(String key) {
        Object value = tags.get(key);
        // Only an int counts here; the game reads any numeric tag as int.
        return value instanceof Integer ? ((Integer) value).intValue() : 0;
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    /** "" when missing */
    public String getString(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NBTTagCompound)) return false;
        Map<String, Object> other = ((NBTTagCompound) o).tags;
        if (!tags.keySet().equals(other.keySet())) return false;
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object a = e.getValue();
            Object b = other.get(e.getKey());
            if (a instanceof int[] && b instanceof int[]) {
                if (!Arrays.equals((int[]) a, (int[]) b)) return false;
            } else if (!a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = e.getValue();
            h += e.getKey().hashCode() ^ (v instanceof int[] ? Arrays.hashCode((int[]) v) : v.hashCode());
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            Object v = e.getValue();
            sb.append(e.getKey()).append(':').append(v instanceof int[] ? Arrays.toString((int[]) v) : String.valueOf(v));
        }
        return sb.append('}').toString();
    }
}
