/*
 * Wraps a Compose Material button whose label and click action are held in two mutable properties,
 * so changing either property updates the button.
 */
package org.jallarex.component.button

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPButton(command: MutableProperty<Command?> = SimpleProperty.newInstance<Command?>(null), text: MutableProperty<String> = SimpleProperty.newInstance("")) : CPComponent {
    /**
     * Reads and writes go through the constructor property as a delegate; the click handler reads
     * that property's value, and a null command makes clicks do nothing.
     */
    var command by command
    var text by text

    // Initialized once; `text` and `command` here are the constructor's properties, not the delegated values.
    override val nativeComponent: @Composable (() -> Unit) = {
        val textState = text.toState()

        Button(
            onClick = {
                command.value?.execute()
            },
        ) {
            // Reads the collected state, so the label recomposes whenever the text property
            // changes.
            Text(textState.state.value)
        }

    }

    fun setVisible(visible: Boolean) {

    }
}
