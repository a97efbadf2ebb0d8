/*
 * Registration contract for pointer-aware components; wheel, key and context-menu listeners have
 * no methods here.
 */
package org.jallarex.component

import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener

/**
 * A component that reports pointer input to the listeners added to it.
 */
interface CPInteractiveComponent : CPComponent {
    fun addMouseListener(l: MouseListener)

    fun addMouseMotionListener(l: MouseMotionListener)

    fun removeMouseListener(l: MouseListener)

    fun removeMouseMotionListener(l: MouseMotionListener)
}
