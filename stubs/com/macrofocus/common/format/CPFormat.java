// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.format;

/** Formats values of type T; used here as a parameter type only. */
public interface CPFormat<T> {
}
