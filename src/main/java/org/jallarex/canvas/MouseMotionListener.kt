/*
 * Marker type with no members, added and removed through CPInteractiveComponent.
 */
package org.jallarex.canvas

interface MouseMotionListener
