// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.selection;

/** A selection of any number of items; used here as a parameter type only. */
public interface MutableSelection<E> {
}
