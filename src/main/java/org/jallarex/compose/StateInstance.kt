/*
 * component1 and getValue both read state.value at call time, so a read inside composition tracks
 * the state; writes go through setState.
 */
package org.jallarex.compose

import androidx.compose.runtime.MutableState
import kotlin.reflect.KProperty

/**
 * What [toState] returns: the compose [state] of a property, and [setState], which writes back
 * to the property. Read as `val (value) = …` or `val value by …`.
 */
class StateInstance<T>(val state: MutableState<T>, val setState: (T) -> Unit) {
    operator fun component1(): T = state.value

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value
}
