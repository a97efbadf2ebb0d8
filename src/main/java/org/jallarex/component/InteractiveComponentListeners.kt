/*
 * Holds an interactive component's listeners in five separate lists. Only mouse and motion
 * listeners have add and remove methods; the other lists are filled by appending to them directly,
 * as the container test does with mouseWheelListeners. Adding the same listener twice keeps both
 * entries, and remove drops only the first match.
 */
package org.jallarex.component

import org.jallarex.canvas.ContextMenuListener
import org.jallarex.canvas.KeyListener
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.canvas.MouseWheelListener

/**
 * The listeners of an interactive component, in the order they were added.
 */
class InteractiveComponentListeners {
    val mouseListeners = mutableListOf<MouseListener>()
    val mouseMotionListeners = mutableListOf<MouseMotionListener>()
    val mouseWheelListeners = mutableListOf<MouseWheelListener>()
    val keyListeners = mutableListOf<KeyListener>()
    val contextMenuListeners = mutableListOf<ContextMenuListener>()

    fun addMouseListener(l: MouseListener) {
        mouseListeners.add(l)
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        mouseMotionListeners.add(l)
    }

    fun removeMouseListener(l: MouseListener) {
        mouseListeners.remove(l)
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        mouseMotionListeners.remove(l)
    }
}
