/*
 * Wraps a Swing JFrame whose content pane holds one BorderLayout JPanel, and exposes that panel
 * both as a Swing component and, through SwingPanel, as a Compose CPComponent. The constructor
 * sizes, shows and focuses the frame before swapping the panel in. Menu bars go straight onto the
 * frame.
 */
package org.jallarex.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposePanel
import androidx.compose.ui.awt.SwingPanel
import java.awt.BorderLayout
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.JMenuBar
import javax.swing.JPanel
import org.jallarex.component.CPComponent

class CPWindow {
    val nativeWindow: JFrame = JFrame()

    val panel = JPanel()

    /**
     * Each composition embeds the same panel instance, so the Swing and Compose views share one
     * component.
     */
    val component: CPComponent = object : CPComponent {
        override val nativeComponent: @Composable () -> Unit
            get() = {
                SwingPanel(factory = {panel})
            }
    }

    init {

        panel.layout = BorderLayout()

        nativeWindow.apply {
            size = Dimension(1000, 720) // Größe anpassen
            setLocationRelativeTo(null) // Fenster mittig
            setLocationByPlatform(true) // Position vom Betriebssystem wählen lassen
            isVisible = true

            toFront()
            requestFocus()

            // Leere das Inhaltspanel und setze dein Haupt-UI ein
            val border = contentPane
            // Clearing first leaves the panel as the content pane's only child.
            border.removeAll()
            border.add(panel)

            // Needed because the children change after the frame is already visible.
            border.validate()
        }
    }

    val nativeComponent: JComponent
        get() {
            return panel
        }

    fun setMenuBar(menuBar: JMenuBar) {
        nativeWindow.jMenuBar = menuBar
    }

    fun setStatusBar(statusBar: CPComponent) {

    }

    var content: CPComponent? = null
        set(value) {
            println("ToDo: content.set(value) not implemented")
        }

    var menuBar: CPComponent?
        get() = null
        set(value) {
             // Each assignment builds a fresh JMenuBar that hosts the composable in a
             // ComposePanel; a null value throws.
             nativeWindow.jMenuBar = JMenuBar().apply { add(ComposePanel().apply { setContent(value!!.nativeComponent) }) }
        }

    fun dispose() {
        nativeWindow.setMenuBar(null)
        nativeWindow.dispose()
    }
}
