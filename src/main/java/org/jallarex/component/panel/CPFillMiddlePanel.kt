/*
 * Keeps up to three components in a fixed array of west, center and east slots, filled through
 * chainable setters; its composable draws only its class name.
 */
package org.jallarex.component.panel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleArrayProperty
import org.jallarex.component.CPComponent

class CPFillMiddlePanel : CPComponent {
    /**
     * Slot 0 is west, 1 is center and 2 is east; every slot starts null.
     */
    private val components = SimpleArrayProperty<CPComponent?>(arrayOfNulls<CPComponent?>(3))

    override val nativeComponent: @Composable () -> Unit = { Text("${this::class}") }

    /**
     * Each setter returns this typed as CPComponent, so a chain can only continue with CPComponent
     * members.
     */
    fun setCenter(component: CPComponent): CPComponent {
        components[1] = component
        return this
    }

    fun setEast(component: CPComponent): CPComponent {
        components[2] = component
        return this
    }

    fun setWest(component: CPComponent): CPComponent {
        components[0] = component
        return this
    }

}
