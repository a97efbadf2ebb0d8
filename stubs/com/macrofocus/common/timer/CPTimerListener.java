// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.timer;

public interface CPTimerListener {
    void timerTriggered();
}
