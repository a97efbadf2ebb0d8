/*
 * Checks that CPWindow opens a visible 1000 by 720 frame, takes Swing content and menu bars, and
 * lends its panel to another frame when its component is composed there. Every Swing access goes
 * through onEdt, which runs the block on the event thread and waits for its result.
 */
package org.jallarex.window

import androidx.compose.material.Text
import androidx.compose.ui.awt.ComposePanel
import java.awt.Dimension
import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.JMenuBar
import javax.swing.SwingUtilities
import org.jallarex.compose.ComposeComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

// Needs a display: the README's test command runs under xvfb-run
class CPWindowTest {
    /**
     * invokeAndWait returns after the block has run, so result holds its value; an exception in
     * the block arrives wrapped instead.
     */
    private fun <T> onEdt(block: () -> T): T {
        var result: T? = null
        SwingUtilities.invokeAndWait { result = block() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun opensAFrameThatShowsItsContentAndMenuAndLendsItsPanelToCompose() {
        val window = onEdt { CPWindow() }
        val label = JLabel("Inside")
        val menuBar = JMenuBar()
        onEdt {
            window.nativeComponent.add(label)
            window.nativeComponent.revalidate()
            window.setMenuBar(menuBar)
        }
        assertTrue(onEdt { window.nativeWindow.isVisible && label.isShowing })
        assertEquals(Dimension(1000, 720), window.nativeWindow.size)
        assertSame(menuBar, window.nativeWindow.jMenuBar)
        onEdt { window.menuBar = ComposeComponent { Text("Menu") } }
        // A composable menu bar becomes the frame's first menu bar component.
        assertTrue(onEdt { window.nativeWindow.jMenuBar.getComponent(0).isShowing })

        val host = onEdt {
            JFrame().apply {
                contentPane.add(ComposePanel().apply { setContent { window.component.nativeComponent() } })
                setSize(300, 200)
                isVisible = true
            }
        }
        // Polls for up to 10 seconds until window.panel lands inside host, because composition
        // there is not immediate.
        val deadline = System.currentTimeMillis() + 10000
        while (onEdt { SwingUtilities.getWindowAncestor(window.panel) } != host && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertSame(host, onEdt { SwingUtilities.getWindowAncestor(window.panel) })

        onEdt {
            host.dispose()
            window.dispose()
        }
        // dispose releases the native frame, so it is no longer displayable.
        assertFalse(window.nativeWindow.isDisplayable)
    }
}
