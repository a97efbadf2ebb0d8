/*
 * Keeps up to three components in south, center and north slots, filled through chainable setters
 * that also accept null; its composable draws only its class name.
 */
package org.jallarex.component.panel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleArrayProperty
import org.jallarex.component.CPComponent

class CPVerticalFillMiddlePanel : CPComponent {
    /**
     * Slot 0 is south, 1 is center and 2 is north, so north takes the highest index.
     */
    private val components = SimpleArrayProperty<CPComponent?>(arrayOfNulls<CPComponent?>(3))

    override val nativeComponent: @Composable () -> Unit = { Text("${this::class}") }

    /**
     * Passing null clears the slot; the return is this, typed as a nullable CPComponent.
     */
    fun setCenter(component: CPComponent?): CPComponent? {
        components[1] = component
        return this
    }

    fun setNorth(component: CPComponent?): CPComponent? {
        components[2] = component
        return this
    }

    fun setSouth(component: CPComponent?): CPComponent? {
        components[0] = component
        return this
    }

}
