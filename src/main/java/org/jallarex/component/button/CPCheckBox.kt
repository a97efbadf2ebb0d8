/*
 * Shows a Material 3 checkbox bound to a boolean property that can be swapped at runtime, plus a
 * separate enabled flag. The composable observes both the holder of the backing property and the
 * backing property itself, so either replacing the property or changing its value redraws the box.
 */
package org.jallarex.component.button

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPCheckBox(label: String? = null, property: MutableProperty<Boolean>? = null) : CPComponent {
    /**
     * A property holding a property: setProperty replaces the inner one, and the composable then
     * observes the new one.
     */
    private val property: SimpleProperty<MutableProperty<Boolean>?> = SimpleProperty.newInstance(property)
    private val enabled: SimpleProperty<Boolean> = SimpleProperty.newInstance(true)

    override val nativeComponent: @Composable (() -> Unit) = {
        val propertyState = this.property.toState()
        val enabledState = this.enabled.toState()

        // Nothing is shown until a backing property is set.
        propertyState.state.value?.let { property ->
            val valueState = property.toState()
            // Ticking writes straight into the backing property through setState.
            Checkbox(
                checked = valueState.state.value,
                onCheckedChange = valueState.setState,
                enabled = enabledState.state.value
            )

        }
    }

    fun setProperty(property: MutableProperty<Boolean>?) {
        this.property.value = property
    }

    /**
     * A missing backing property reads as Unchecked, the same as false.
     */
    var state: State
        get() {
            return if (property.value?.value == true) {
                State.Checked
            } else {
                State.Unchecked
            }
        }
        set(value) {
            when (value) {
                State.Checked -> property.value?.value = true
                State.Unchecked -> property.value?.value = false
                // Undefined is stored as false, so reading state back afterwards yields Unchecked;
                // with no backing property, all three writes are ignored.
                State.Undefined -> property.value?.value = false
            }
        }

    enum class State {
        Checked, Unchecked, Undefined
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}
