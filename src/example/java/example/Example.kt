/*
 * Builds a demo window on the Swing event thread, with a left column holding a button, a form, an
 * overlay and CPSlider, and a right column holding two absolutely placed labels above a drawn
 * canvas. State lives in properties and a selection, and their listeners print every change. The
 * button's command rewrites the same property that the button shows as its text. Everything is
 * composed into one ComposePanel, which is added to the CPWindow's content.
 */
package example

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.ComposePanel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import javax.swing.JFrame
import javax.swing.SwingUtilities
import org.jallarex.canvas.CanvasListener
import org.jallarex.canvas.ComposeMouseEvent
import org.jallarex.canvas.DrawScopeLayer
import org.jallarex.canvas.FunctionalCPCanvas
import org.jallarex.canvas.MouseListener
import org.jallarex.component.CPComponent
import org.jallarex.component.absolute.AbsoluteCPContainer
import org.jallarex.component.absolute.Layout
import org.jallarex.component.button.CPButton
import org.jallarex.component.button.CPCheckBox
import org.jallarex.component.button.CPComboBox
import org.jallarex.component.input.CPSlider
import org.jallarex.component.panel.CPFormPanel
import org.jallarex.component.panel.CPOverlayPanel
import org.jallarex.component.panel.CPVerticalPanel
import org.jallarex.compose.ComposeComponent
import org.jallarex.geom.Rectangle2D
import org.jallarex.window.CPWindow

/**
 * Wraps plain text as a component so that it can go into panels that accept CPComponent.
 */
private fun label(text: String): CPComponent = ComposeComponent { Text(text) }

@OptIn(ExperimentalComposeUiApi::class)
fun main() = SwingUtilities.invokeLater {
    // Kept outside the command so that every click increments it; because ++count increments
    // before it is read, the first click shows Clicked 1 times.
    var count = 0
    val clicks = SimpleProperty.newInstance("Clicked 0 times")
    // The command writes clicks, which is also the button's text property, so the label updates
    // itself.
    val button = CPButton(SimpleProperty.newInstance<Command?>(Command {
        println("command: execute")
        clicks.value = "Clicked ${++count} times"
    }), clicks)

    val checked = SimpleProperty.newInstance(true)
    checked.addPropertyListener { println("check box: ${checked.value}") }
    val colour = SimpleSingleSelection<String>().apply { selected = "red" }
    colour.addSingleSelectionListener { println("combo box: ${colour.selected}") }

    val form = CPFormPanel()
    form.add(label("Checked"), CPCheckBox("Checked", checked))
    form.add(label("Colour"), CPComboBox(colour, listOf("red", "green", "blue")))
    form.addSeparator()
    // With three components, the third becomes a details row that stays hidden until its arrow is
    // clicked, as the panel tests check.
    form.add(label("More"), label("click the arrow"), label("Details of the expandable row"))

    val overlay = CPOverlayPanel()
    overlay.set(label("Shown by the overlay panel"))

    // Two children side by side, each half the container's width
    val placed = mutableListOf<CPComponent>()
    // Splits the width into halves by list position: at a width of 400, Left spans 0 to 200 and
    // Right spans 200 to 400.
    val container = AbsoluteCPContainer(object : Layout {
        override fun layout(container: AbsoluteCPContainer, width: Double, height: Double) {
            placed.forEachIndexed { i, child ->
                container.setBounds(child, Rectangle2D.Double(i * width / 2, 0.0, width / 2, height))
            }
        }
    })
    for (child in listOf(label("Left child"), label("Right child"))) {
        container.addComponent(child)
        placed += child
    }
    container.addMouseListener(object : MouseListener {
        // The container test shows that pointer moves arrive through mouseEntered; this listener
        // ignores them.
        override fun mouseEntered(e: ComposeMouseEvent) {}

        override fun mouseClicked(e: ComposeMouseEvent) = println("container: clicked at ${e.position}")
    })

    // The last argument turns on the red timing label that the canvas test looks for.
    val canvas = FunctionalCPCanvas(listOf(object : DrawScopeLayer {
        override fun prepare(width: Int, height: Int) = println("canvas layer: prepared for ${width}x$height")

        override fun render(drawScope: DrawScope) = drawScope.drawCircle(Color(0xFF1565C0))
    }), listOf(object : CanvasListener {
        override fun sizeChange(width: Int, height: Int) = println("canvas: size ${width}x$height")
    }), SimpleProperty.newInstance(true))

    val left = CPVerticalPanel()
    listOf(button, form, overlay, CPSlider()).forEach(left::add)

    val window = CPWindow()
    // Closing the frame ends the process.
    window.nativeWindow.defaultCloseOperation = JFrame.EXIT_ON_CLOSE
    window.nativeComponent.add(ComposePanel().apply {
        setContent {
            Row {
                Column(Modifier.width(560.dp)) { left.nativeComponent() }
                Column {
                    Column(Modifier.size(400.dp, 150.dp)) { container.nativeComponent() }
                    Column(Modifier.size(400.dp, 300.dp)) { canvas.nativeComponent() }
                }
            }
        }
    })
    // Revalidates so that Swing lays out the ComposePanel added after the frame was built.
    window.nativeComponent.revalidate()
}
