/*
 * Shows at most one component, held in a nullable property that starts null and is replaced by
 * set.
 */
package org.jallarex.component.panel

import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPOverlayPanel : CPComponent {
    private val component = SimpleProperty.newInstance<CPComponent ?>(null)

    override val nativeComponent: @Composable () -> Unit = {
        val (component) = component.toState()
        component?.nativeComponent?.invoke()
    }

    fun set(component: CPComponent) {
        this.component.value = component
    }
}
