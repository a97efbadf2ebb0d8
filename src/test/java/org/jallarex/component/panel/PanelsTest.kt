/*
 * Tests the panel components by the positions of their text nodes in the root. The form panel is
 * checked for row indices, inserts, expandable rows, separators and removals, and the vertical and
 * overlay panels for placement. A set of components is also checked to show only their class name.
 * The top and left helpers read a node's bounds so that positions can be compared directly.
 */
package org.jallarex.component.panel

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.macrofocus.common.selection.MutableSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import org.jallarex.component.CPComponent
import org.jallarex.component.button.CPRadioButtons
import org.jallarex.component.button.CPSplitMenuButton
import org.jallarex.component.input.CPFontPicker
import org.jallarex.component.input.CPSlider
import org.jallarex.component.input.CPSpinner
import org.jallarex.component.list.CPCheckBoxList
import org.jallarex.compose.ComposeComponent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class PanelsTest {
    private fun text(text: String): CPComponent = ComposeComponent { Text(text) }

    private val SemanticsNodeInteraction.top get() = getBoundsInRoot().top
    private val SemanticsNodeInteraction.left get() = getBoundsInRoot().left

    @Test
    fun formPanelPairsLabelsAndComponentsAndAddsRemovesAndExpandsRows() = runComposeUiTest {
        val form = CPFormPanel()
        setContent { form.nativeComponent() }

        // The test runs beside the UI thread, so the form is changed on that thread, as in a program
        assertEquals(0, runOnIdle { form.add(text("Name"), text("Ann")) })
        assertEquals(1, runOnIdle { form.add(text("City"), text("Bern")) })
        // Inserting at 1 returns 1 and pushes City down, so Age sits between Name and City.
        assertEquals(1, runOnIdle { form.add(1, text("Age"), text("42")) })
        assertTrue(onNodeWithText("Name").left < onNodeWithText("Ann").left)
        assertEquals(onNodeWithText("Age").top, onNodeWithText("42").top)
        assertTrue(onNodeWithText("Age").top in onNodeWithText("Name").top..onNodeWithText("City").top)

        // A three-part add returns the indices of the row and of its details row, 1 and 2 from the
        // insert point.
        assertArrayEquals(intArrayOf(1, 2), runOnIdle { form.add(1, text("More"), text("Shown"), text("Details")) })
        // Details stays out of the tree until the row's arrow is clicked.
        onNodeWithText("Details").assertDoesNotExist()
        onNodeWithContentDescription("Collapse/Expand").performClick()
        assertTrue(onNodeWithText("More").top < onNodeWithText("Details").top)
        // Once opened, the details row sits between More and Age, which was pushed from 1 down to
        // 3.
        assertTrue(onNodeWithText("Details").top < onNodeWithText("Age").top)

        runOnIdle {
            form.addSeparator()
            // Rows are now Name 0, More 1, Details 2, Age 3, City 4 and the separator 5, so
            // indices 1 and 3 take out More and Age while Details stays.
            form.remove(listOf(1, 3))
        }
        onNodeWithText("More").assertDoesNotExist()
        onNodeWithText("Age").assertDoesNotExist()
        listOf("Name", "Details", "City").forEach { onNodeWithText(it).assertExists() }
    }

    @Test
    fun verticalPanelStacksFromTopToBottom() = runComposeUiTest {
        val panel = CPVerticalPanel()
        panel.add(text("First"))
        panel.add(text("Second"))
        setContent { panel.nativeComponent() }
        assertTrue(onNodeWithText("First").top < onNodeWithText("Second").top)
    }

    @Test
    fun overlayPanelShowsTheComponentSetLast() = runComposeUiTest {
        val overlay = CPOverlayPanel()
        setContent { overlay.nativeComponent() }
        // A component set after the panel is shown must still appear.
        runOnIdle { overlay.set(text("Front")) }
        onNodeWithText("Front").assertExists()
    }

    @Test
    fun placeholdersShowTheirClassName() = runComposeUiTest {
        // Each of these shows only text naming its class, and the check below rebuilds that text
        // from the qualified name.
        val placeholders = listOf(
            CPRadioButtons(values = arrayOf("a")), CPSplitMenuButton(), CPFontPicker(), CPSlider(),
            CPSpinner<Int>(), CPCheckBoxList(SimpleSingleSelection(), object : MutableSelection<String> {}, listOf()),
            CPFillMiddlePanel(), CPGridPanel(1, 1), CPVerticalFillMiddlePanel(), CPVerticalFlowPanel()
        )
        setContent { Column { placeholders.forEach { it.nativeComponent() } } }
        placeholders.forEach { onNodeWithText("class ${it::class.qualifiedName}").assertExists() }
    }
}
