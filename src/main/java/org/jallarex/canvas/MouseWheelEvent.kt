package org.jallarex.canvas

/**
 * A wheel or rotation event at [x], [y]. Implementations narrow [wheelRotation] to the type they
 * report.
 */
interface MouseWheelEvent {
    val x: Int
    val y: Int
    val wheelRotation: Number
}
