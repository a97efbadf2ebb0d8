/*
 * Keeps an optional single-selection model in a property and supplies a Compose view that shows
 * the component's class as text.
 */
package org.jallarex.component.button

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSingleSelection
import org.jallarex.component.CPComponent

class CPRadioButtons<T>(
    selection: MutableSingleSelection<T>? = null,
    values: Array<T>
) : CPComponent {

    /**
     * Holding the selection in a property lets setSelection replace it later, including with null.
     */
    private val selection = SimpleProperty(selection)
    private val enabled = SimpleProperty.newInstance(true)

    /**
     * Inside this lambda, this is the enclosing component, so the text names its class, which is
     * the same for every T.
     */
    override val nativeComponent = @Composable {
        Text("${this::class}")
    }

    fun setSelection(selection: MutableSingleSelection<T>?) {
        this.selection.value = selection
    }

    fun setEnabled(element: T?, enabled: Boolean) {
        println("CPRadioButtons.setEnabled not implemented")
    }
}
