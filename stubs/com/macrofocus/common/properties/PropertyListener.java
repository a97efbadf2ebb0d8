// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.properties;

public interface PropertyListener<T> {
    void propertyChanged(PropertyEvent<T> event);
}
