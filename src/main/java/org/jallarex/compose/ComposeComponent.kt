package org.jallarex.compose

import androidx.compose.runtime.Composable
import org.jallarex.component.CPComponent

/**
 * Wraps a composable lambda as a [CPComponent].
 */
class ComposeComponent(override val nativeComponent: @Composable () -> Unit) : CPComponent
