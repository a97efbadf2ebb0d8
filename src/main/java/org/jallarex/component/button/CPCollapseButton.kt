/*
 * Draws a round icon button that toggles a boolean collapse property, showing an up arrow while
 * the property is true and a down arrow while it is false.
 */
package org.jallarex.component.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPCollapseButton(collapse: MutableProperty<Boolean> = SimpleProperty.newInstance(true), enabled: Boolean = true) : CPComponent {
    /**
     * Delegated to the constructor property, so the click handler's negation writes back into it;
     * for example, true becomes false and the arrow switches from up to down.
     */
    var collapse by collapse

    /**
     * Padding comes before the clip, so the 16 dp sits outside the circular primary-coloured
     * background rather than inside it.
     */
    override val nativeComponent: @Composable (() -> Unit) = {
        // Read as state, so the arrow follows the property.
        val (collapsed) = collapse.toState()
        IconButton(
            modifier = Modifier
                .padding(16.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary),
            onClick = { this.collapse = !this.collapse },
            content = {
                Icon(
                    imageVector = if (collapsed) Icons.Default.ArrowDropUp else Icons.Default.ArrowDropDown,
                    contentDescription = "Collapse/Expand"
                )
            }
        )
    }
}
