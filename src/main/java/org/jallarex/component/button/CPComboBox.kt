/*
 * Draws a drop-down picker in Compose whose chosen item and list of choices live in observable
 * properties. The composable reads both properties as state, so a setModel call recomposes the
 * field and menu with the new model. A text field shows the current choice, its trailing arrow
 * opens or closes the menu, and picking a menu item writes back into the shared selection. That
 * write then flows back through the selection's state into the field's text.
 */
package org.jallarex.component.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.toSize

import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SimpleSingleSelection

import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

/**
 * ```
 *                             +---+
 *                             | v |
 * +---------------------------+---+
 * | option 1                  |   |
 * | option 2                  |   |
 * +---------------------------+---+
 * ```
 */
class CPComboBox<E>(selection: MutableSingleSelection<E> = SimpleSingleSelection(), values: Iterable<E> = listOf()) : CPComponent {
    /**
     * Holding the selection in a property lets setModel swap it for a different selection object
     * and trigger recomposition through toState. A null value makes the composable draw nothing at
     * all.
     */
    private val selection = SimpleProperty<MutableSingleSelection<E>?>(selection)
    private val values = SimpleProperty<Iterable<E>>(values)
    private val renderer = SimpleProperty<ItemRenderer<E>?>(null)
    private val format = SimpleProperty<CPFormat<E>?>(null)

    // The dropdown lists the values last given, at construction or by setModel
    override val nativeComponent: @Composable () -> Unit = {
        val (selection) = this.selection.toState()
        val (values) = this.values.toState()

        val expanded = remember { mutableStateOf(false) }
        val textfieldSize = remember { mutableStateOf(Size.Zero) }

        if (selection != null) {
            // Splits the selection's state into its current value and a setter. Menu clicks call
            // the setter, which changes the shared selection, and the new value is read back here
            // on recomposition.
            val (selected, setSelection) = selection.toState()

            // Shows the up arrow while the menu is open and the down arrow while it is closed,
            // following the same flag that the icon's click toggles.
            val icon = if (expanded.value)
                Icons.Filled.ArrowDropUp
            else
                Icons.Filled.ArrowDropDown

            // The Box holds the field and the menu together so the menu is positioned against the
            // field's top-start corner.
            Box(contentAlignment = Alignment.TopStart) {
                // The field shows the selection's toString(), or nothing with no selection. Typed
                // edits are only printed, so the text keeps following the selection.
                OutlinedTextField(
                    value = selected?.toString() ?: "",
                    onValueChange = {
                        println("onValueChange $it")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            textfieldSize.value = coordinates.size.toSize()
                        },
                    label = { Text("Label") },
                    trailingIcon = {
                        Icon(
                            icon,
                            "contentDescription",
                            Modifier.clickable { expanded.value = !expanded.value })
                    }
                )

                // The menu width is the text field's measured width in pixels converted to dp with
                // the current density. For example, 300 px at density 2 gives 150 dp. Before the
                // first layout pass the size is Size.Zero, so the width starts at 0 dp until
                // onGloballyPositioned stores the real size.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier
                        .width(with(LocalDensity.current) { textfieldSize.value.width.toDp() }),
                    content = {
                        for (label in values) {
                            // Each item shows its value's toString(), matching how the field
                            // displays the selection. A click passes that value to the selection's
                            // setter.
                            DropdownMenuItem(
                                onClick = {
                                    setSelection(label)
                                },
                                content = {
                                    Text(
                                        label.toString(),
                                    )
                                }
                            )
                        }
                    })
            }
        }
    }

    /**
     * Both properties are observed by the composable, so changing either one recomposes it.
     * Passing a null selection hides the field and the menu.
     */
    fun setModel(selection: MutableSingleSelection<E>?, values: Iterable<E>) {
        this.selection.setValue(selection)
        this.values.setValue(values)
    }

    fun setFormat(format: CPFormat<E>?) {
        this.format.setValue(format)
    }

    fun setRenderer(itemRenderer: ItemRenderer<E>?) {
        this.renderer.setValue(itemRenderer)
    }

    fun setEnabled(enabled: Boolean) {

    }

    interface ItemRenderer<E> {
        fun render(item: E): CPComponent?
    }
}
