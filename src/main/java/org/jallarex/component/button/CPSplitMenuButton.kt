/*
 * Supplies a Compose view that renders this component's class as plain text, alongside setters for
 * commands, enabled state and style class.
 */
package org.jallarex.component.button

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.command.UICommand
import org.jallarex.component.CPComponent

class CPSplitMenuButton : CPComponent {

    /**
     * Here this refers to the button instance, not the lambda.
     */
    override val nativeComponent = @Composable {
        Text("${this::class}")
    }

    fun setDefaultCommand(command: UICommand) {
    }

    fun addCommand(command: UICommand) {
    }

    fun setEnabled(enabled: Boolean) {
    }

    fun setStyleClass(style: String) {
    }
}
