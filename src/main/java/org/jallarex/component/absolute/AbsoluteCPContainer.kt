/*
 * Hosts child components inside a Compose layout and places each one at an absolute position taken
 * from a rectangle stored alongside it. Children and rectangles live in two parallel arrays, so
 * the entry at index i of bounds belongs to child i, and adding a child appends to both. Whenever
 * the drawn area changes size, the stored size is updated and the layout object is asked to lay
 * out the container again with that width and height. Scroll, tap, move and transform gestures
 * from Compose are turned into events for the listeners registered on handler.
 */
package org.jallarex.component.absolute

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.mouse.MouseScrollUnit
import androidx.compose.ui.input.mouse.mouseScrollFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerMoveFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import com.macrofocus.common.properties.SimpleArrayProperty
import org.jallarex.canvas.ComposeMouseEvent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.canvas.MouseWheelEvent
import org.jallarex.component.CPComponent
import org.jallarex.component.CPInteractiveComponent
import org.jallarex.component.InteractiveComponentListeners
import org.jallarex.compose.toState
import org.jallarex.geom.Rectangle2D

class AbsoluteCPContainer(
    private val layout: Layout
) : CPInteractiveComponent {

    /**
     * Kept index-aligned with bounds; the composable observes it through toState.
     */
    protected val children = SimpleArrayProperty<CPComponent>(arrayOf())

    /**
     * One rectangle per child; only its x and y are used for placement, and its width and height
     * are not applied when measuring.
     */
    protected val bounds = SimpleArrayProperty<Rectangle2D>(arrayOf())

    /**
     * Last size reported by onSizeChanged; it stays 0 by 0 until the first layout pass, so width
     * and height read 0.0 before then.
     */
    private var size = IntSize(0, 0)

    val handler = InteractiveComponentListeners()

    @ExperimentalComposeUiApi
    override val nativeComponent: @Composable () -> Unit = {
        val children by children.toState()
        Layout(
            modifier = Modifier
                .fillMaxSize()
                .mouseScrollFilter { event, bounds ->
                    val delta = event.delta
                    // Only line-based scrolling is forwarded; other units are dropped. The event
                    // position is the centre of the scrolled area, so a 400 by 300 area gives
                    // (200, 150).
                    if (delta is MouseScrollUnit.Line) {
                        for (l in handler.mouseWheelListeners)
                            l.mouseWheelMoved(object : MouseWheelEvent {
                                override val x: Int
                                    get() = bounds.width / 2
                                override val y: Int
                                    get() = bounds.height / 2
                                override val wheelRotation: Double
                                    get() = delta.value.toDouble()
                            })
                    }
                    // Returning false leaves the scroll event unconsumed.
                    false
                }
                // Pointer moves are reported to the listeners as mouseEntered
                .pointerMoveFilter(onMove = { pos ->
                    for (l in handler.mouseListeners) l.mouseEntered(ComposeMouseEvent(pos.packedValue))
                    true
                })
                .pointerInput(Unit) {
                    detectTapGestures {
                        println("detectTapGestures $it")
                        // Each tap is reported as a click at the tap position, passed as one
                        // packed value to ComposeMouseEvent.
                        for (l in handler.mouseListeners) l.mouseClicked(ComposeMouseEvent(it.packedValue))
                    }
                }
                // Its own pointerInput, as detectTapGestures never returns
                .pointerInput(Unit) {
                    // A two-finger rotation is sent to the wheel listeners as wheelRotation at the
                    // gesture centroid; zoom is only printed and pan is ignored.
                    detectTransformGestures { centroid, _, zoom, rotation ->
                        println("pointerInput: $zoom, $rotation")
                        for (l in handler.mouseWheelListeners)
                            l.mouseWheelMoved(object : MouseWheelEvent {
                                override val x: Int
                                    get() = centroid.x.toInt()
                                override val y: Int
                                    get() = centroid.y.toInt()
                                override val wheelRotation: Double
                                    get() = rotation.toDouble()
                            })
                    }
                }
                .onSizeChanged {
                    // The layout object receives this container with the new pixel size, so 800 by
                    // 600 becomes 800.0 and 600.0.
                    size = it
                    layout.layout(this, size.width.toDouble(), size.height.toDouble())
                },
            content = {
                for (c in children) {
                    println("Laying out $c")
                    c.nativeComponent()
                }
            },
            measurePolicy = remember(this) {
                // Remembered per container, so the policy is built once; it reads bounds on every
                // measure pass, so changed rectangles take effect at the next measurement.
                object : MeasurePolicy {
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>,
                        constraints: Constraints
                    ): MeasureResult {
                        println("Laying out children...")

                        // Each child is measured with the container's own constraints, not with
                        // the size of its rectangle.
                        val placeables = measurables.map { it.measure(constraints) }

                        return layout(constraints.maxWidth, constraints.maxHeight) {
                            placeables.forEachIndexed { index, placeable ->
                                val bounds = bounds[index]
                                placeable.place(bounds.x.toInt(), bounds.y.toInt())
                            }
                        }
                    }
                }
            }
        )
    }

    fun addComponent(component: CPComponent) {
        // A child already present is ignored, so each one appears once and keeps its rectangle
        // index. New children start with an empty rectangle at the origin, and the layout runs
        // with the current width and height, which are 0.0 before the first size change.
        if (!children.contains(component)) {
            children.append(component)
            bounds.append(Rectangle2D.Double(0.0, 0.0, 0.0, 0.0))
            layout.layout(this, width, height)
        }
    }

    fun addComponent(component: CPComponent, layer: Int) {
        if (!children.contains(component)) {
            children.append(component)
            bounds.append(Rectangle2D.Double(0.0, 0.0, 0.0, 0.0))
            layout.layout(this, width, height)
        }
    }

    fun getBounds(child: CPComponent): Rectangle2D? {
        // Looks up the rectangle at the child's index in children, so the child must have been
        // added first.
        return bounds[children.indexOf(child)]
    }

    fun setBounds(component: CPComponent, bounds: Rectangle2D) {
        // Replaces the rectangle for that child; the measure policy picks it up the next time the
        // layout is measured.
        this.bounds[children.indexOf(component)] = bounds
    }

    fun setVisible(component: CPComponent, visible: Boolean) {
    }

    /**
     * Pixel size from the last onSizeChanged, as a Double for the layout object.
     */
    val width: Double
        get() = size.width.toDouble()

    val height: Double
        get() = size.height.toDouble()

    /**
     * Listener registration only delegates to handler, whose lists the gesture modifiers iterate.
     */
    override fun addMouseListener(l: MouseListener) {
        handler.addMouseListener(l)
    }

    override fun addMouseMotionListener(l: MouseMotionListener) {
        handler.addMouseMotionListener(l)
    }

    override fun removeMouseListener(l: MouseListener) {
        handler.removeMouseListener(l)
    }

    override fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.removeMouseMotionListener(l)
    }

}
