/*
 * Supplies a font picker component whose Compose view renders its own class as text, built either
 * bare or from a mutable Skia font property.
 */
package org.jallarex.component.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jetbrains.skia.Font
import org.jallarex.component.CPComponent

class CPFontPicker() : CPComponent {

    override val nativeComponent = @Composable {
        Text("${this::class}")
    }

    /**
     * A call with no arguments resolves to the primary constructor, because Kotlin prefers the
     * overload that needs no default values. This one runs only when a property is passed.
     */
    constructor(property: MutableProperty<Font> = SimpleProperty.newInstance(null)) : this()

    fun setProperty(property: MutableProperty<Font>) {
    }
}
