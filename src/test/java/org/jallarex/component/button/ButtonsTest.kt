/*
 * Tests the button family through compose semantics: a text button and its command, a check box
 * bound to a Boolean property, the check box's state mapping, a collapse button together with a
 * collapse panel, and a combo box with its selection model. Each compose test changes properties
 * inside runOnIdle, so the change happens on the UI thread and has settled before the next
 * assertion.
 */
package org.jallarex.component.button

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.jallarex.component.panel.CPCollapse
import org.jallarex.compose.ComposeComponent
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class ButtonsTest {
    @Test
    fun buttonShowsItsTextAndRunsItsCommand() = runComposeUiTest {
        var runs = 0
        val text = SimpleProperty.newInstance("Go")
        // Counts command runs; one click must run it exactly once.
        val button = CPButton(SimpleProperty.newInstance<Command?>(Command { runs++ }), text)
        setContent { button.nativeComponent() }

        onNodeWithText("Go").performClick()
        assertEquals(1, runs)
        // Changing the text property alone must relabel the button.
        runOnIdle { text.value = "Again" }
        onNodeWithText("Again").assertExists()
    }

    @Test
    fun checkBoxFollowsAndWritesItsPropertyUntilSwappedOrDisabled() = runComposeUiTest {
        val first = SimpleProperty.newInstance(false)
        val box = CPCheckBox("Check", first)
        setContent { box.nativeComponent() }
        // Found by its toggleable semantics rather than by its label.
        val checkBox = onNode(isToggleable())

        checkBox.assertIsOff().performClick().assertIsOn()
        assertTrue(first.value)
        // A write from outside must show in the box, so the binding runs both ways.
        runOnIdle { first.value = false }
        checkBox.assertIsOff()

        val second = SimpleProperty.newInstance(true)
        // After setProperty the box shows and writes the second property.
        runOnIdle { box.setProperty(second) }
        checkBox.assertIsOn().performClick()
        assertFalse(second.value)

        runOnIdle { box.setEnabled(false) }
        checkBox.assertIsNotEnabled()
        // A null property removes the toggleable node altogether.
        runOnIdle { box.setProperty(null) }
        onNode(isToggleable()).assertDoesNotExist()
    }

    @Test
    fun checkBoxStateStoresUndefinedAsUncheckedAndNeedsAProperty() {
        val property = SimpleProperty.newInstance(false)
        val box = CPCheckBox(property = property)
        box.state = CPCheckBox.State.Checked
        assertTrue(property.value)
        assertEquals(CPCheckBox.State.Checked, box.state)
        box.state = CPCheckBox.State.Unchecked
        assertFalse(property.value)
        // Checked is set first so that the Undefined write visibly turns the property back to
        // false.
        box.state = CPCheckBox.State.Checked
        box.state = CPCheckBox.State.Undefined
        assertFalse(property.value)
        assertEquals(CPCheckBox.State.Unchecked, box.state)

        // A box with no property ignores the set and reports Unchecked.
        val unbound = CPCheckBox()
        unbound.state = CPCheckBox.State.Checked
        assertEquals(CPCheckBox.State.Unchecked, unbound.state)
    }

    @Test
    fun collapseButtonFlipsTheSharedPropertyTheArrowAndTheContent() = runComposeUiTest {
        // collapsed is shared by the first button and the collapse panel, so clicking the button
        // opens the panel.
        val collapsed = SimpleProperty.newInstance(true)
        val button = CPCollapseButton(collapsed)
        // A second button that starts expanded gives a reference arrow to compare against.
        val expanded = CPCollapseButton(SimpleProperty.newInstance(false))
        val collapse = CPCollapse(collapsed, ComposeComponent { Text("Content") })
        setContent {
            Column {
                button.nativeComponent()
                expanded.nativeComponent()
                collapse.nativeComponent()
            }
        }
        // Both arrows carry the same content description, so they are told apart by index.
        val arrows = onAllNodesWithContentDescription("Collapse/Expand")
        // The arrow's dark pixels, apart from the button's colour and its focus tint
        fun arrow(index: Int) = arrows[index].captureToImage().toPixelMap().let { pixels ->
            (0 until pixels.width).flatMap { x -> (0 until pixels.height).map { y -> x to y } }
                .filter { (x, y) -> pixels[x, y].let { it.alpha > 0.5f && it.red + it.green + it.blue < 0.5f } }
        }
        // The collapsed and expanded arrows must differ in their dark pixels.
        assertNotEquals(arrow(1), arrow(0))
        onNodeWithText("Content").assertDoesNotExist()

        arrows[0].performClick()
        assertFalse(collapsed.value)
        onNodeWithText("Content").assertExists()
        // After the click, the first arrow matches the expanded one pixel for pixel.
        assertEquals(arrow(1), arrow(0))
    }

    @Test
    fun comboBoxShowsAndSetsTheSelectionFromItsMenuAndSwapsItsModel() = runComposeUiTest {
        val selection = SimpleSingleSelection<String>().apply { selected = "one" }
        val combo = CPComboBox(selection, listOf("one", "two"))
        setContent { combo.nativeComponent() }
        // The arrow is found by the literal content description text contentDescription.
        val arrow = onNodeWithContentDescription("contentDescription")

        onNodeWithText("one").assertExists()
        arrow.performClick()
        // Opening the menu shows the items, and clicking two writes it to the selection.
        onNodeWithText("two").performClick()
        assertEquals("two", selection.selected)

        val other = SimpleSingleSelection<String>().apply { selected = "red" }
        // setModel swaps both the selection and the items; the old selection stays at two.
        runOnIdle { combo.setModel(other, listOf("red", "blue")) }
        onNodeWithText("blue").performClick()
        assertEquals("blue", other.selected)
        assertEquals("two", selection.selected)

        // Nothing selected leaves the field empty
        runOnIdle { combo.setModel(SimpleSingleSelection(), listOf("green")) }
        // The arrow stays, so the field is still drawn.
        arrow.assertExists()
        onNodeWithText("null").assertDoesNotExist()

        // A null model removes the field and its arrow.
        runOnIdle { combo.setModel(null, listOf()) }
        arrow.assertDoesNotExist()
    }
}
