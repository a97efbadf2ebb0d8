/*
 * Checks the toState extensions on a property and on a single selection: the composed text follows
 * outside changes, and the setter each one returns writes back to its source. The setters are
 * captured out of composition so that the test can call them later on the UI thread.
 */
package org.jallarex.compose

import androidx.compose.material.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class PropertyTest {
    @Test
    fun stateFollowsThePropertyAndTheSelectionAndItsSetterWritesBack() = runComposeUiTest {
        val property = SimpleProperty.newInstance("a")
        val selection = SimpleSingleSelection<String>().apply { selected = "x" }
        lateinit var setProperty: (String) -> Unit
        lateinit var setSelection: (String) -> Unit
        setContent {
            val text = property.toState()
            // The selection's result is destructured into its value and its setter.
            val (selected, select) = selection.toState()
            setProperty = text.setState
            setSelection = select
            Text("${text.state.value} $selected")
        }
        onNodeWithText("a x").assertExists()

        runOnIdle {
            property.value = "b"
            selection.selected = "y"
        }
        onNodeWithText("b y").assertExists()

        // Setters called outside composition still update the source and the shown text.
        runOnIdle {
            setProperty("c")
            setSelection("z")
        }
        assertEquals("c", property.value)
        assertEquals("z", selection.selected)
        onNodeWithText("c z").assertExists()
    }
}
