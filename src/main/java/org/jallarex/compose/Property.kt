package org.jallarex.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SingleSelectionEvent
import com.macrofocus.common.selection.SingleSelectionListener

/**
 * Creates [State] from the [value] of a [MutableProperty] for compose to update the ui.
 */
@Composable
fun <T> MutableProperty<T>.toState(): StateInstance<T> {
    // Keyed on the receiver so a swapped property starts from its own value.
    val state = remember(this) { mutableStateOf(value) }
    // Keyed on the receiver so the setter always writes to the property currently passed in.
    val setPropertyValue: (T) -> Unit = remember(this) { { newValue -> value = newValue } }
    DisposableEffect(this) {
        // Mirrors property changes into the compose state
        val listener = object : PropertyListener<T> {
            override fun propertyChanged(event: PropertyEvent<T>) {
                // Reads the property itself rather than the event, so the state holds its latest
                // value.
                state.value = this@toState.value
            }
        }
        addPropertyListener(listener)
        // Runs when leaving composition or when the receiver changes, so no listener outlives its
        // property.
        onDispose { removePropertyListener(listener) }
    }
    return StateInstance(state, setPropertyValue)
}

/**
 * Exposes the [selected] value of a [MutableSingleSelection] as compose state, together with a setter
 * that updates the selection.
 */
@Composable
fun <T> MutableSingleSelection<T>.toState(): Pair<T, (T) -> Unit> {
    val state = remember(this) { mutableStateOf(selected) }
    val (selectedValue, setStateValue) = state
    val setPropertyValue: (T) -> Unit = remember(this) { { newValue -> selected = newValue } }
    DisposableEffect(this) {
        // Mirrors selection changes into the compose state
        val listener = object : SingleSelectionListener<T> {
            override fun selectionChanged(event: SingleSelectionEvent<T>) {
                setStateValue(this@toState.selected)
            }
        }
        addSingleSelectionListener(listener)
        onDispose { removeSingleSelectionListener(listener) }
    }
    // The setter only writes the selection; the new value reaches the returned state through the
    // listener.
    return Pair(selectedValue, setPropertyValue)
}
