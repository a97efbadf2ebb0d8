/*
 * The tests call mouseEntered on pointer moves and mouseClicked on clicks.
 */
package org.jallarex.canvas

interface MouseListener {
    fun mouseEntered(e: ComposeMouseEvent)

    fun mouseClicked(e: ComposeMouseEvent)
}
