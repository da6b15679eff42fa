// Stand-in for Minecraft/Forge: CompoundNBT, a named map of typed NBT values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Numbers, strings and nested INBT values are kept by key. As in vanilla, a number of one type
 * reads back as any other number type (a double read as int is floored), a missing key or a value
 * of the wrong kind reads as 0, false, "" or a new empty compound, and booleans are bytes.
 */
public class CompoundNBT implements INBT {

    private final Map<String, Object> values = new HashMap<>();

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : null;
    }

    private static long floor(Number n) {
        if (n instanceof Double || n instanceof Float) {
            return (long) Math.floor(n.doubleValue());
        }
        return n.longValue();
    }

    /** keySet */
    public Set<String> func_150296_c() {
        return values.keySet();
    }

    /** contains */
    public boolean func_74764_b(String key) {
        return values.containsKey(key);
    }

    /** remove */
    public void func_82580_o(String key) {
        values.remove(key);
    }

    /** put; returns the INBT value the key held before, if any */
    public INBT func_218657_a(String key, INBT value) {
        Object old = values.put(key, value);
        return old instanceof INBT ? (INBT) old : null;
    }

    /** putByte */
    public void func_74774_a(String key, byte value) {
        values.put(key, value);
    }

    /** putInt */
    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    /** putFloat */
    public void func_74776_a(String key, float value) {
        values.put(key, value);
    }

    /** putDouble */
    public void func_74780_a(String key, double value) {
        values.put(key, value);
    }

    /** putString */
    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void func_74757_a(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    /** getByte */
    public byte func_74771_c(String key) {
        Number n = number(key);
        return n == null ? 0 : (byte) floor(n);
    }

    /** getInt */
    public int func_74762_e(String key) {
        Number n = number(key);
        return n == null ? 0 : (int) floor(n);
    }

    /** getFloat */
    public float func_74760_g(String key) {
        Number n = number(key);
        return n == null ? 0.0F : n.floatValue();
    }

    /** getDouble */
    public double func_74769_h(String key) {
        Number n = number(key);
        return n == null ? 0.0D : n.doubleValue();
    }

    /** getString */
    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    /** getCompound */
    public CompoundNBT func_74775_l(String key) {
        Object value = values.get(key);
        return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
    }

    /** copy: nested values are copied too */
    @Override
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object value = e.getValue();
            copy.values.put(e.getKey(), value instanceof INBT ? ((INBT) value).func_74737_b() : value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT && values.equals(((CompoundNBT) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
