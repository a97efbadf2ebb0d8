/*
 * Draws a stack of layers on a Compose canvas and separates slow preparation from cheap rendering.
 * Layers are marked dirty, a restartable timer later calls prepare on the dirty ones with the
 * current size, and each prepare pass ends by requesting a render. A render request writes a new
 * value into the frame state, which the canvas reads so that it draws again and calls render on
 * every layer in list order. Size changes, scroll, pointer moves and transform gestures are
 * forwarded to the registered listeners.
 */
package org.jallarex.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.mouse.MouseScrollUnit
import androidx.compose.ui.input.mouse.mouseScrollFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerMoveFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

import com.macrofocus.common.crossplatform.CPHelper
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.timer.CPTimer
import com.macrofocus.common.timer.CPTimerListener

import kotlinx.coroutines.isActive

import org.jetbrains.skia.Color
import org.jetbrains.skia.Font
import org.jetbrains.skia.FontMgr
import org.jetbrains.skia.FontStyle
import org.jetbrains.skia.Paint
import org.jetbrains.skia.TextLine
import org.jallarex.component.InteractiveComponentListeners

import kotlin.math.abs

class FunctionalCPCanvas(
    val layers: List<DrawScopeLayer>,
    private val listeners: List<CanvasListener>,
    private val showTiming: MutableProperty<Boolean>
) {
    /**
     * Layers waiting for prepare; being a set, a layer marked several times before the timer fires
     * is prepared once.
     */
    private val dirtyLayers = HashSet<DrawScopeLayer>()

    /**
     * When the timer triggers it runs prepare; restart is called on each schedulePrepare.
     */
    protected val timer: CPTimer = CPHelper.getInstance().createTimer(
        "Canvas\$Prepare",
        40,
        true,
        object : CPTimerListener
        {
            override fun timerTriggered()
            {
                prepare()
            }
        })

    val handler: InteractiveComponentListeners = InteractiveComponentListeners()

    var width: Int = 0
    var height: Int = 0
    var scaleFactor = 1.0
    var physicalWidth = 0
    var physicalHeight = 0

    /**
     * Holds the timestamp of the latest render request; the canvas draw block reads it, so each
     * new value causes a redraw.
     */
    var frame: MutableState<Long> = mutableStateOf(0L)

    val isShowing: Boolean = true

    @ExperimentalComposeUiApi
    val nativeComponent: @Composable () -> Unit = {

            Canvas(modifier = Modifier.fillMaxSize()
                .mouseScrollFilter { event, bounds ->
                    when (val delta = event.delta) {
                        is MouseScrollUnit.Line -> for (l in handler.mouseWheelListeners) {
                            // Only line-based scroll is forwarded; the event is reported at the
                            // centre of the canvas bounds, with the line delta as the rotation.
                            l.mouseWheelMoved(object : MouseWheelEvent {
                                override val x: Int
                                    get() = bounds.width / 2
                                override val y: Int
                                    get() = bounds.height / 2
                                override val wheelRotation: Double
                                    get() = delta.value.toDouble()
                            })
                        }
                        else -> {}
                    }
                    // Returning false leaves the scroll event unconsumed.
                    return@mouseScrollFilter false
                }
                .pointerMoveFilter(onMove = {
                    handler.mouseListeners.forEach { l ->
                        l.mouseEntered(ComposeMouseEvent(it))
                    }
                    true
                })
                .pointerInput(Unit) {
                    // Only the gesture rotation reaches the wheel listeners, as a wheel rotation
                    // at the gesture centroid.
                    detectTransformGestures { centroid, pan, zoom, rotation ->
                        println("$zoom, $rotation")
                        handler.mouseWheelListeners.forEach {
                            // Pan and zoom are not forwarded.
                            it.mouseWheelMoved(object : MouseWheelEvent {
                                override val x: Int
                                    get() = centroid.x.toInt()
                                override val y: Int
                                    get() = centroid.y.toInt()
                                override val wheelRotation: Double
                                    get() = rotation.toDouble()
                            })
                        }
                    }
                }
                .onSizeChanged {
                    updateSize(it)
                }
            )
            {
                // Start time for the optional timing overlay, so the reported figure covers only
                // the layer rendering.
                val start = System.currentTimeMillis()

                // Reading the frame state makes the canvas redraw whenever a new frame is requested
                frame.value

                paintTheCanvas(this)
                // Without timing enabled, drawing ends after the layers.
                if (!showTiming.value) return@Canvas

                val delta = System.currentTimeMillis() - start

                val paint = Paint()
                paint.color = Color.RED

                // Draws the elapsed render time, for example "3 ms", in red at the canvas centre,
                // on top of all layers.
                drawContext.canvas.nativeCanvas.drawTextLine(TextLine.make("${abs(delta)} ms", Font(FontMgr.default.matchFamilyStyle("Helvetica", FontStyle.NORMAL))), this@Canvas.center.x, this@Canvas.center.y, paint)
                        }
    }

    /**
     * Marks one layer for preparation; isShowing is fixed true, so the timer is restarted on every
     * call.
     */
    fun schedulePrepare(layer: DrawScopeLayer) {
        dirtyLayers.add(layer)
        if (isShowing) {
            timer.restart()
        }
    }

    /**
     * Requests an immediate render of the current layer content, then marks every layer for the
     * next timed prepare.
     */
    fun schedulePrepare() {
        scheduleRender()
        dirtyLayers.addAll(layers)
        if (isShowing) {
            timer.restart()
        }
    }

    /**
     * Reads the size once so that every layer in this pass is prepared with the same width and
     * height.
     */
    private fun prepare() {
        val width = this.width
        val height = this.height
        // Takes a snapshot and empties the set under its lock, so layers marked while this pass
        // runs wait for the next timer trigger.
        val dirty = synchronized(dirtyLayers) {
            val copy = ArrayList<DrawScopeLayer>(dirtyLayers)
            dirtyLayers.clear()
            copy
        }

        for (layer in dirty) {
            layer.prepare(width, height)
        }
        // After preparing, asks for a redraw so the new layer content is shown.
        scheduleRender()
    }

    fun scheduleRender() {
        redraw()
    }

    /**
     * Redraw is skipped while either dimension is zero, for example before the first
     * onSizeChanged, so an unsized canvas never draws.
     */
    fun redraw() {
        if (width > 0 && height > 0) {
            frame.value = System.nanoTime()
        }
    }

    /**
     * Layers render in list order, so later layers are painted over earlier ones.
     */
    private fun paintTheCanvas(drawScope: DrawScope) {
        for (layer in layers) {
            layer.render(drawScope)
        }
    }

    /**
     * Stores the new size before notifying listeners and scheduling a full prepare, so both see
     * the updated width and height.
     */
    private fun updateSize(size: IntSize) {
        width = size.width
        height = size.height

        notifySizeChanged(width, height)
        schedulePrepare()
    }

    protected open fun notifySizeChanged(width: Int, height: Int) {
        for (listener in listeners) {
            listener.sizeChange(width, height)
        }
    }

    fun addMouseListener(l: MouseListener) {
        handler.mouseListeners.add(l)
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        handler.mouseMotionListeners.add(l)
    }

    fun removeMouseListener(l: MouseListener) {
        handler.mouseListeners.remove(l)
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.mouseMotionListeners.remove(l)
    }

    fun addMouseWheelListener(l: MouseWheelListener) {
        handler.mouseWheelListeners.add(l)
    }

    fun addKeyListener(l: KeyListener) {
        handler.keyListeners.add(l)
    }

    fun addContextMenuListener(l: ContextMenuListener) {
        handler.contextMenuListeners.add(l)
    }

    /**
     * Returns state that the running coroutine updates with the frame time on every frame, for as
     * long as the composition keeps the effect active.
     */
    @Composable
    fun tickerMillis(): State<Long> {
        val millis = remember { mutableStateOf(0L) }
        LaunchedEffect(Unit) {
            while (isActive) {
                withFrameMillis {
                    millis.value = it
                }
            }
        }
        return millis
    }
}
