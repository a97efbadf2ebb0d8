/*
 * Holds an ordered array of components and a visibility flag in properties; set replaces the
 * array, add appends one item, and the composable shows only the class name.
 */
package org.jallarex.component.panel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleArrayProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent

class CPVerticalFlowPanel(vararg components: CPComponent) : CPComponent {
    /**
     * The spread into arrayOf builds a new array, so the property does not share the caller's
     * vararg array.
     */
    private val components = SimpleArrayProperty(arrayOf(*components))
    /**
     * Visibility starts true and changes only through setVisible.
     */
    private val visible = SimpleProperty.newInstance(true)

    override val nativeComponent: @Composable () -> Unit = { Text("${this::class}") }

    fun set(vararg components: CPComponent) {
        this.components.value = arrayOf(*components)
    }

    fun add(component: CPComponent) {
        components.append(component)
    }

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }

}
