// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.properties;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleProperty<T> implements MutableProperty<T> {
    private final List<PropertyListener<T>> listeners = new CopyOnWriteArrayList<>();
    private T value;

    public SimpleProperty(T value) {
        this.value = value;
    }

    public static <T> SimpleProperty<T> newInstance(T value) {
        return new SimpleProperty<>(value);
    }

    @Override
    public T getValue() {
        return value;
    }

    /** Tells the listeners only when the new value differs from the old one. */
    @Override
    public void setValue(T value) {
        T oldValue = this.value;
        this.value = value;
        if (!Objects.equals(oldValue, value)) {
            PropertyEvent<T> event = new PropertyEvent<>();
            for (PropertyListener<T> listener : listeners) {
                listener.propertyChanged(event);
            }
        }
    }

    @Override
    public void addPropertyListener(PropertyListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removePropertyListener(PropertyListener<T> listener) {
        listeners.remove(listener);
    }
}
