// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.interval;

/** An interval within bounds; used here as a parameter type only. */
public interface MutableBoundedInterval {
}
