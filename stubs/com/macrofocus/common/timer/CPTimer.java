// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.timer;

public interface CPTimer {
    /** (Re)starts the countdown: the timer fires once, its delay after the last restart. */
    void restart();
}
