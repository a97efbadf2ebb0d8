// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.properties;

import kotlin.reflect.KProperty;

/** A value that tells its listeners when it changes; usable as a Kotlin delegate with {@code by}. */
public interface MutableProperty<T> {
    T getValue();

    void setValue(T value);

    void addPropertyListener(PropertyListener<T> listener);

    void removePropertyListener(PropertyListener<T> listener);

    default T getValue(Object thisRef, KProperty<?> property) {
        return getValue();
    }

    default void setValue(Object thisRef, KProperty<?> property, T value) {
        setValue(value);
    }
}
