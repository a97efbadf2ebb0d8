/*
 * The tests see scroll(2f) as rotation 2.0 and a quarter turn as 90.
 */
package org.jallarex.canvas

/**
 * A wheel or rotation event at [x], [y].
 */
interface MouseWheelEvent {
    val x: Int
    val y: Int
    val wheelRotation: Double
}
