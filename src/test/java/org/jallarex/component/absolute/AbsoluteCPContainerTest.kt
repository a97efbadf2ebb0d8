/*
 * Tests AbsoluteCPContainer with one shared Layout that splits the width evenly among the children
 * added so far. The first test counts layout runs, reads bounds back through getBounds, and checks
 * where compose draws the texts after a resize. The second sends mouse moves, a click, a wheel
 * scroll and a two-finger turn, and collects what the listeners hear as text.
 */
package org.jallarex.component.absolute

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import org.jallarex.canvas.ComposeMouseEvent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseWheelEvent
import org.jallarex.canvas.MouseWheelListener
import org.jallarex.compose.ComposeComponent
import org.jallarex.geom.Rectangle2D
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

@OptIn(ExperimentalTestApi::class, ExperimentalComposeUiApi::class)
class AbsoluteCPContainerTest {
    // Puts each child in its own column, as wide as the container divided by the children
    private val columns = object : Layout {
        // Counts calls so the test can see which adds trigger a layout.
        var runs = 0

        // Reads added, which the test raises before each addComponent, so a run during the first
        // add sees one child spanning the whole width; with two children in 200, Right gets x 100
        // and width 100.
        override fun layout(container: AbsoluteCPContainer, width: Double, height: Double) {
            runs++
            children.take(added).forEachIndexed { i, child ->
                container.setBounds(child, Rectangle2D.Double(i * width / added, 0.0, width / added, height))
            }
        }
    }
    /**
     * These fields initialise after columns, but layout reads them only when called, by which time
     * they are set.
     */
    private val children = listOf(ComposeComponent { Text("Left") }, ComposeComponent { Text("Right") })
    private var added = 0

    @Test
    fun placesEachChildAtItsBoundsOnAddAndResizeAndIgnoresASecondAdd() = runComposeUiTest {
        val container = AbsoluteCPContainer(columns)
        // added is raised before each add, so the layout run inside addComponent already counts
        // the new child.
        children.forEach { added++; container.addComponent(it) }
        // Adding the first child again must not run the layout, so runs stays at 2.
        container.addComponent(children[0])
        assertEquals(2, columns.runs)

        // The width is held in compose state so that changing it resizes the box and reruns the
        // layout.
        val width = mutableStateOf(200)
        setContent { Box(Modifier.size(width.value.dp, 100.dp)) { container.nativeComponent() } }
        // At a width of 200, Right spans 100 to 200.
        assertEquals(Rectangle2D.Double(100.0, 0.0, 100.0, 100.0), container.getBounds(children[1]))
        assertEquals(100f, onNodeWithText("Right").getBoundsInRoot().left.value)

        // At 300, each column is 150 wide, so Right moves to 150 while Left stays at 0.
        width.value = 300
        waitForIdle()
        assertEquals(150f, onNodeWithText("Right").getBoundsInRoot().left.value)
        assertEquals(0f, onNodeWithText("Left").getBoundsInRoot().left.value)
    }

    @Test
    fun clicksMovesAndLineScrollsReachTheListeners() = runComposeUiTest {
        val container = AbsoluteCPContainer(columns)
        val heard = mutableListOf<String>()
        container.addMouseListener(object : MouseListener {
            override fun mouseEntered(e: ComposeMouseEvent) { heard += "moved to ${e.position}" }

            override fun mouseClicked(e: ComposeMouseEvent) { heard += "clicked at ${e.position}" }
        })
        // Wheel listeners have no add method, so the test appends to the handler's list directly.
        container.handler.mouseWheelListeners += object : MouseWheelListener {
            override fun mouseWheelMoved(e: MouseWheelEvent) { heard += "wheel ${e.wheelRotation}" }
        }
        setContent { Box(Modifier.size(100.dp)) { container.nativeComponent() } }

        onRoot().performMouseInput { moveTo(Offset(10f, 20f)); moveTo(Offset(30f, 40f)) }
        // performClick taps the centre of the 100 by 100 root, hence the expected 50,50.
        onRoot().performClick()
        onRoot().performMouseInput { scroll(2f) }
        // A quarter turn of two fingers about the centre
        onRoot().performTouchInput {
            // The fingers start 40 apart on the horizontal line through 50,50 and end on the
            // vertical one, a 90 degree turn.
            down(0, Offset(30f, 50f)); down(1, Offset(70f, 50f))
            updatePointerTo(0, Offset(50f, 30f)); updatePointerTo(1, Offset(50f, 70f)); move()
            up(0); up(1)
        }
        assertTrue(heard.toString(), "moved to Offset(30.0, 40.0)" in heard)
        assertTrue(heard.toString(), "clicked at Offset(50.0, 50.0)" in heard)
        assertTrue(heard.toString(), "wheel 2.0" in heard)
        // substring(6) skips the wheel prefix; the 0.01 tolerance allows for rounding in the
        // computed angle.
        assertTrue(heard.toString(), heard.any { it.startsWith("wheel ") && abs(it.substring(6).toDouble() - 90) < 0.01 })
    }
}
