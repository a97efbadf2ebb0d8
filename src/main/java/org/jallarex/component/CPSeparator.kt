/*
 * Separator component that draws a Material Divider with its default thickness and colour.
 */
package org.jallarex.component

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

/**
 * A thin line across its cell.
 */
class CPSeparator : CPComponent {
    override val nativeComponent: @Composable () -> Unit = {
        Divider()
    }
}
