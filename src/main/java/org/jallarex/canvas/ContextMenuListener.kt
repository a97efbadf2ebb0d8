/*
 * Marker type with no members, kept in a component's contextMenuListeners.
 */
package org.jallarex.canvas

interface ContextMenuListener
