/*
 * Single-method contract for containers that take child components one at a time.
 */
package org.jallarex.component

/**
 * A container that components are added to.
 */
interface ComponentFactory {
    fun add(component: CPComponent)
}
