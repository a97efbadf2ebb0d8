/*
 * Lays out a form as a two-column Compose grid built from an observable list of label/component
 * rows, and recomposes when that list changes. The add overloads insert rows at an index or at the
 * end and return the row indices they used. The four-argument variant adds a header row with a
 * collapse button beside the component, then a row of content that shares one collapse property
 * with it.
 */
package org.jallarex.component.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.macrofocus.common.properties.SimpleArrayProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.component.CPSeparator
import org.jallarex.component.button.CPCollapseButton
import org.jallarex.compose.ComposeComponent
import org.jallarex.compose.toState

/**
 * A form panel.
 *
 */
class CPFormPanel : CPComponent {
    protected val rows = SimpleArrayProperty<Row>(arrayOf())

    // Two-column grid: even cells hold the row's label, odd cells its component
    override val nativeComponent: @Composable () -> Unit = {
        val list by rows.toState()
        LazyVerticalGrid(columns = GridCells.Fixed(2)) {
            items (list.size * 2) {
                // Cell index maps to row index it / 2. For example, with 3 rows there are 6 cells,
                // and cell 5 shows the right side of row 2.
                val row = list[it / 2]
                val c = when (it % 2) {
                    0 -> {
                        {
                            Column(
                                modifier = Modifier.wrapContentWidth(Alignment.Start).background(Color.Gray)
                            ) {
                                row.left?.nativeComponent?.invoke()
                            }
                        }
                    }
                    else -> {
                        // This may be null when the row has no component. The left branch always
                        // yields a lambda, even when the label is null.
                        row.right?.nativeComponent
                    }
                }
                // An empty Box fills the cell when there is no component, so later cells stay in
                // the correct column.
                c?.invoke() ?: Box(Modifier) {

                }
            }
        }
    }

    fun add(label: CPComponent?, component: CPComponent?): Int {
        return add(rows.size, label, component)
    }

    fun add(label: CPComponent, component: CPComponent?, content: CPComponent?): IntArray {
        // Without content, this returns a one-element array holding the appended row's index. With
        // content, it appends both rows at the end.
        return if (content == null) IntArray(1) { add(label, component) } else add(rows.size, label, component, content)
    }

    fun add(index: Int, label: CPComponent?, component: CPComponent?): Int {
        rows.add(index, Row(label, component))
        return index
    }

    fun add(index: Int, label: CPComponent?, component: CPComponent?, content: CPComponent?): IntArray {
        // This one property is shared by the button and the CPCollapse, and it starts as true.
        val collapsedProperty = SimpleProperty(true)

        val collapseButton = CPCollapseButton(collapsedProperty, content != null)
        val expandableComponent: CPComponent = ComposeComponent {
            Row {
                collapseButton.nativeComponent()
                component?.nativeComponent()
            }
        }

        val r1 = add(index, label, expandableComponent)
        return if (content != null) {
            val collapse = CPCollapse(collapsedProperty, content)
            // The content row goes directly below the header and has no label. The returned
            // indices stay valid only until rows are later inserted or removed above them.
            val r2 = add(index + 1, null, collapse)

            intArrayOf(r1, r2)
        } else {
            intArrayOf(r1)
        }
    }

    fun remove(rows: List<Int>) {
        // Removing in descending order keeps the remaining lower indices valid. For example, [1,
        // 3] removes row 3 first and then row 1.
        for (row in rows.sortedDescending()) {
            this.rows.removeAt(row)
        }
    }

    fun addSeparator() {
        add(CPSeparator(), null)
    }

    /**
     * One form row: [left] in the label column, [right] in the component column.
     */
    class Row(val left: CPComponent?, val right: CPComponent?)
}
