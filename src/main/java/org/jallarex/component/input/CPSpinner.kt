/*
 * Provides a generic spinner component whose Compose view renders its class as text. It can be
 * built bare, from a property, or from a bounded interval, and takes a value, style classes and a
 * format through setters.
 */
package org.jallarex.component.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.interval.MutableBoundedInterval
import com.macrofocus.common.properties.MutableProperty
import org.jallarex.component.CPComponent

class CPSpinner<T>() : CPComponent {

    override val nativeComponent = @Composable {
        Text("${this::class}")
    }

    /**
     * The body runs after the primary constructor, so nativeComponent is already set when
     * setProperty is called.
     */
    constructor(value: MutableProperty<T>) : this() {
        setProperty(value)
    }

    constructor(interval: MutableBoundedInterval) : this()

    fun setValue(value: T?) {}

    fun setProperty(property: MutableProperty<T>) {}

    fun setStyleClass(s: String, s1: String) {}

    fun setFormat(format: CPFormat<*>?) {}

}
