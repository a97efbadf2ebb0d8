// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.selection;

/** Tells that a selection changed; listeners here read the selection itself. */
public class SingleSelectionEvent<T> {
}
