// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.selection;

public interface MutableSingleSelection<T> {
    T getSelected();

    void setSelected(T selected);

    void addSingleSelectionListener(SingleSelectionListener<T> listener);

    void removeSingleSelectionListener(SingleSelectionListener<T> listener);
}
