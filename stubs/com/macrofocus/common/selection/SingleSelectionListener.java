// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.selection;

public interface SingleSelectionListener<T> {
    void selectionChanged(SingleSelectionEvent<T> event);
}
