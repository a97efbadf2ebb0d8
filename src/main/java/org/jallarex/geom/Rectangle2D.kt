/*
 * Double is the only concrete form; as a data class it compares by its four values, which
 * assertEquals on bounds relies on.
 */
package org.jallarex.geom

/**
 * A rectangle given by its top left corner and its size.
 */
abstract class Rectangle2D {
    abstract val x: kotlin.Double
    abstract val y: kotlin.Double
    abstract val width: kotlin.Double
    abstract val height: kotlin.Double

    data class Double(
        override val x: kotlin.Double,
        override val y: kotlin.Double,
        override val width: kotlin.Double,
        override val height: kotlin.Double
    ) : Rectangle2D()
}
