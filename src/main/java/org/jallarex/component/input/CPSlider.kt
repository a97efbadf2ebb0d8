/*
 * Declares a slider component whose Compose view shows its class as text. It can be built bare or
 * from a bounded interval, then given bounds, a value, an integer property or an interval through
 * its setters.
 */
package org.jallarex.component.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.interval.MutableBoundedInterval
import com.macrofocus.common.properties.MutableProperty
import org.jallarex.component.CPComponent

class CPSlider() : CPComponent {

    override val nativeComponent = @Composable {
        Text("${this::class}")
    }

    constructor(interval: MutableBoundedInterval) : this()

    fun setMinimum(minimum: Double) {
    }

    fun setMaximum(maximum: Double) {
    }

    fun setValue(value: Double) {
    }

    fun setProperty(property: MutableProperty<Int>) {
    }

    fun setInterval(interval: MutableBoundedInterval) {
    }

}
