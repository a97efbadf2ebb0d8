/*
 * Takes wheel events; the tests register it on canvases and containers.
 */
package org.jallarex.canvas

interface MouseWheelListener {
    fun mouseWheelMoved(e: MouseWheelEvent)
}
