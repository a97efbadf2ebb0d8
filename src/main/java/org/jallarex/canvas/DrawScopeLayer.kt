/*
 * Canvas layer contract: prepare takes integer sizes, and render draws; layers render in list
 * order.
 */
package org.jallarex.canvas

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * One layer of a [FunctionalCPCanvas]: prepared for each new size, then rendered on each redraw.
 */
interface DrawScopeLayer {
    fun prepare(width: Int, height: Int)

    fun render(drawScope: DrawScope)
}
