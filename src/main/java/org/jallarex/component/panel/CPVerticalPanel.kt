/*
 * Gathers child components through add and, when composed, draws them top to bottom in a
 * full-size, start-aligned column with 5 dp gaps, so nested panels render inside it.
 */
package org.jallarex.component.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jallarex.component.CPComponent
import org.jallarex.component.ComponentFactory

/**
 * A vertical stack of components, which maybe also panels.
 */
class CPVerticalPanel : CPComponent, ComponentFactory {

    /**
     * A plain list rather than compose state, so adding a child does not by itself trigger
     * recomposition.
     */
    private val children = mutableListOf<CPComponent>()

    override fun add(component: CPComponent) {
        children.add(component)
    }

    override val nativeComponent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Children are drawn in the order they were added.
            children.forEach { child ->
                child.nativeComponent()
            }
        }
    }
}
