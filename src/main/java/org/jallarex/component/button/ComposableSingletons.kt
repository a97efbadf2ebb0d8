/*
 * Holds one shared composable lambda that renders empty Material 3 text.
 */
package org.jallarex.component.button

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val emptyText: @Composable () -> Unit = { Text(text = ""); }
}
