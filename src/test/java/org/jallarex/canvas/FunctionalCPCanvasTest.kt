/*
 * Checks FunctionalCPCanvas by recording callbacks: each layer and size listener appends a line to
 * events, and the tests compare those lines. The canvas has layers A and B, two size listeners and
 * a timing property, and JUnit builds it afresh for every test method. One test draws inside a
 * compose test host, one drives preparation through the timer alone without showing the canvas,
 * and one sends pointer and wheel input.
 */
package org.jallarex.canvas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import com.macrofocus.common.properties.SimpleProperty
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalTestApi::class, ExperimentalComposeUiApi::class)
class FunctionalCPCanvasTest {
    /**
     * A copy-on-write list, because callbacks from the compose host and the Swing timer append
     * while the test thread reads.
     */
    private val events = CopyOnWriteArrayList<String>()

    private fun layer(name: String) = object : DrawScopeLayer {
        override fun prepare(width: Int, height: Int) { events += "prepare $name ${width}x$height" }

        override fun render(drawScope: DrawScope) { events += "render $name" }
    }

    private fun sizeListener(name: String) = object : CanvasListener {
        override fun sizeChange(width: Int, height: Int) { events += "$name ${width}x$height" }
    }

    private val a = layer("A")
    private val b = layer("B")
    private val showTiming = SimpleProperty.newInstance(true)
    private val canvas = FunctionalCPCanvas(listOf(a, b), listOf(sizeListener("first"), sizeListener("second")), showTiming)

    private fun prepares() = events.filter { it.startsWith("prepare") }

    @Test
    fun drawsLayersInOrderWithTheTimingAndPreparesThemForANewSize() = runComposeUiTest {
        setContent { Box(Modifier.size(100.dp, 50.dp)) { canvas.nativeComponent() } }
        // The first four lines hold no prepare, yet the wait ends on render B with both prepares
        // present, so a further render follows the prepares.
        waitUntil(timeoutMillis = 5000) { events.lastOrNull() == "render B" && prepares().size == 2 }

        assertEquals(listOf("first 100x50", "second 100x50", "render A", "render B"), events.take(4))
        // Compared as a set, so the order of the two prepares is not checked.
        assertEquals(setOf("prepare A 100x50", "prepare B 100x50"), prepares().toSet())
        // Scans every pixel for a strongly red one (red above 0.9, green below 0.1); the layers
        // only record events and draw nothing, so only the timing label can supply it.
        fun showsTheRedTimingLabel() = onRoot().captureToImage().toPixelMap().let { pixels ->
            (0 until pixels.width).any { x -> (0 until pixels.height).any { y -> pixels[x, y].let { it.red > 0.9f && it.green < 0.1f } } }
        }
        assertTrue(showsTheRedTimingLabel())

        // Changes the property and requests a redraw on the UI thread; the next capture must then
        // find no red pixel.
        runOnIdle {
            showTiming.value = false
            canvas.redraw()
        }
        assertFalse(showsTheRedTimingLabel())
    }

    @Test
    fun marksBeforeTheTimerFiresPrepareTheMarkedLayerOnce() {
        // Three marks of the same layer before the timer fires must collapse into one prepare of
        // A; the canvas was never shown, so its size is 0x0.
        repeat(3) { canvas.schedulePrepare(a) }
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds for the first prepare, then waits 200 ms more so that a second
        // prepare would have time to appear.
        while (prepares().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(200)
        // An empty task on the event thread returns only after the tasks queued before it, so any
        // pending timer callback has run.
        SwingUtilities.invokeAndWait {}
        assertEquals(listOf("prepare A 0x0"), prepares())
    }

    @Test
    fun pointerMovesAndLineScrollsReachTheListeners() = runComposeUiTest {
        canvas.addMouseListener(object : MouseListener {
            override fun mouseEntered(e: ComposeMouseEvent) { events += "moved to ${e.position}" }

            override fun mouseClicked(e: ComposeMouseEvent) {}
        })
        canvas.addMouseWheelListener(object : MouseWheelListener {
            override fun mouseWheelMoved(e: MouseWheelEvent) { events += "wheel ${e.wheelRotation} at ${e.x},${e.y}" }
        })
        // The box is 100 by 100, so its centre is 50,50.
        setContent { Box(Modifier.size(100.dp)) { canvas.nativeComponent() } }

        onRoot().performMouseInput {
            moveTo(Offset(10f, 20f))
            moveTo(Offset(30f, 40f))
            scroll(0.5f)
        }
        // The message prints every recorded event if the assertion fails.
        assertTrue(events.toString(), "moved to Offset(30.0, 40.0)" in events)
        // Rotation 0.5 keeps its fraction because wheelRotation is a Double; the expected point is
        // the box centre.
        assertTrue(events.toString(), "wheel 0.5 at 50,50" in events)
    }
}
