// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.properties;

import java.util.Arrays;
import java.util.Objects;

/** Holds an array as its value; each change puts a new array in place and tells the listeners. */
public class SimpleArrayProperty<E> extends SimpleProperty<E[]> {
    public SimpleArrayProperty(E[] array) {
        super(array);
    }

    public E get(int index) {
        return getValue()[index];
    }

    public void set(int index, E element) {
        E[] array = getValue().clone();
        array[index] = element;
        setValue(array);
    }

    public int getSize() {
        return getValue().length;
    }

    public boolean contains(E element) {
        return indexOf(element) >= 0;
    }

    public int indexOf(E element) {
        E[] array = getValue();
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(array[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public void append(E element) {
        add(getSize(), element);
    }

    public void add(int index, E element) {
        E[] old = getValue();
        E[] array = Arrays.copyOf(old, old.length + 1);
        System.arraycopy(old, index, array, index + 1, old.length - index);
        array[index] = element;
        setValue(array);
    }

    public void removeAt(int index) {
        E[] old = getValue();
        E[] array = Arrays.copyOf(old, old.length - 1);
        System.arraycopy(old, index + 1, array, index, old.length - index - 1);
        setValue(array);
    }
}
