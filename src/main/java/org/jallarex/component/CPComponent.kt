/*
 * Callers show a component by invoking nativeComponent inside their own Compose content.
 */
package org.jallarex.component

import androidx.compose.runtime.Composable

/**
 * A component of the library: its state lives in properties, its Compose content is handed out
 * here.
 */
interface CPComponent {
    val nativeComponent: @Composable () -> Unit
}
