/*
 * Shows a wrapped component only while a boolean property is false; the property defaults to true,
 * so the content starts hidden.
 */
package org.jallarex.component.panel

import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPCollapse(
    collapsed: MutableProperty<Boolean> = SimpleProperty.newInstance(true),
    content: CPComponent
) : CPComponent {
    override val nativeComponent: @Composable () -> Unit = {
        val (collapsed) = collapsed.toState()
        if (!collapsed) {
            content.nativeComponent()
        }
    }
}
