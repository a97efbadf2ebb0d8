// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.properties;

/** Tells that a property changed; listeners here read the property itself. */
public class PropertyEvent<T> {
}
