// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.selection;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/** Starts with nothing selected; tells its listeners when the selection changes. */
public class SimpleSingleSelection<T> implements MutableSingleSelection<T> {
    private final List<SingleSelectionListener<T>> listeners = new CopyOnWriteArrayList<>();
    private T selected;

    @Override
    public T getSelected() {
        return selected;
    }

    @Override
    public void setSelected(T selected) {
        T previous = this.selected;
        this.selected = selected;
        if (!Objects.equals(previous, selected)) {
            SingleSelectionEvent<T> event = new SingleSelectionEvent<>();
            for (SingleSelectionListener<T> listener : listeners) {
                listener.selectionChanged(event);
            }
        }
    }

    @Override
    public void addSingleSelectionListener(SingleSelectionListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeSingleSelectionListener(SingleSelectionListener<T> listener) {
        listeners.remove(listener);
    }
}
