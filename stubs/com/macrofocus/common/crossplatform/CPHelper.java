// Stand-in for com.macrofocus.common, an outside library no registry serves: only what org.jallarex calls.
package com.macrofocus.common.crossplatform;

import com.macrofocus.common.timer.CPTimer;
import com.macrofocus.common.timer.CPTimerListener;
import javax.swing.Timer;

public class CPHelper {
    private static final CPHelper INSTANCE = new CPHelper();

    public static CPHelper getInstance() {
        return INSTANCE;
    }

    /** A one-shot Swing timer: it fires on the event thread, delay ms after its last restart. */
    public CPTimer createTimer(String name, int delay, boolean coalesce, CPTimerListener listener) {
        Timer timer = new Timer(delay, event -> listener.timerTriggered());
        timer.setActionCommand(name);
        timer.setCoalesce(coalesce);
        timer.setRepeats(false);
        return timer::restart;
    }
}
