/*
 * Runs after each new child is added and again whenever the container's size changes.
 */
package org.jallarex.component.absolute

/**
 * Sets the bounds of the children already added to an [AbsoluteCPContainer], for the given size.
 * The library's caller hands one in.
 */
interface Layout {
    fun layout(container: AbsoluteCPContainer, width: Double, height: Double)
}
