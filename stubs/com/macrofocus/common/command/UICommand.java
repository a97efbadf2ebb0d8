// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.command;

/** A command shown in the user interface; used here as a parameter type only. */
public interface UICommand {
}
