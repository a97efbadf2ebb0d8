/*
 * Marker type with no members, kept in a component's keyListeners list.
 */
package org.jallarex.canvas

interface KeyListener
