package org.jallarex.canvas

import androidx.compose.ui.geometry.Offset

/**
 * A pointer event at [position], in pixels within the component.
 */
class ComposeMouseEvent(val position: Offset)

/**
 * Builds the event from the packed value of an [Offset].
 */
fun ComposeMouseEvent(packedValue: Long) = ComposeMouseEvent(Offset(packedValue))
