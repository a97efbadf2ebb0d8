/*
 * Declares a grid panel built from row and column counts and components; its composable shows only
 * its class name.
 */
package org.jallarex.component.panel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import org.jallarex.component.CPComponent

class CPGridPanel(rows: Int, columns: Int, vararg components: CPComponent) : CPComponent {
    override val nativeComponent: @Composable () -> Unit = { Text("${this::class}") }
}
