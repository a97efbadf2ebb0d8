/*
 * Declares a checkbox list component over a single selection, a set of checked items and the item
 * values, whose composable draws one Text showing this instance's Kotlin class.
 */
package org.jallarex.component.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.MutableSingleSelection
import org.jallarex.component.CPComponent

class CPCheckBoxList<E>(selection: MutableSingleSelection<E>, checks: MutableSelection<E>,
            values: Iterable<E>) : CPComponent {
    override val nativeComponent: @Composable () -> Unit = { Text("${this::class}") }
}
