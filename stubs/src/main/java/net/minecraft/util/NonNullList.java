// Stand-in for Minecraft/Forge: NonNullList, a list that refuses nulls (fixed size when made with a fill value).
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {

    private final List<E> field_191198_a;
    private final E field_191199_b;

    /** create: an empty growable list */
    public static <E> NonNullList<E> func_191196_a() {
        return new NonNullList<>(new ArrayList<E>(), null);
    }

    /** withSize: a fixed-size list filled with fill */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        Object[] array = new Object[size];
        Arrays.fill(array, fill);
        return new NonNullList<>(Arrays.asList((E[]) array), fill);
    }

    protected NonNullList(List<E> delegate, E fill) {
        this.field_191198_a = delegate;
        this.field_191199_b = fill;
    }

    @Override
    public E get(int index) {
        return field_191198_a.get(index);
    }

    @Override
    public E set(int index, E element) {
        Objects.requireNonNull(element);
        return field_191198_a.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        Objects.requireNonNull(element);
        field_191198_a.add(index, element);
    }

    @Override
    public E remove(int index) {
        return field_191198_a.remove(index);
    }

    @Override
    public int size() {
        return field_191198_a.size();
    }

    /** Sets every element back to the fill value, or empties a list made without one. */
    @Override
    public void clear() {
        if (field_191199_b == null) {
            super.clear();
        } else {
            for (int i = 0; i < size(); ++i) {
                set(i, field_191199_b);
            }
        }
    }
}
