/*
 * A single main-thread Handler drives a one-second tick that posts itself again each time it runs.
 * Each tick counts one second and, unless background mode is on, pushes the count and a mm:ss
 * string to every registered listener. startTiming resets the count and restarts the tick, while
 * stopTiming cancels it and keeps the count. Background mode only silences updates and does not
 * pause counting.
 */
package com.eltalin.xys.manager.call;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Times the connected call: each second its listeners get the seconds so far and the time as tip
 * text (mm:ss). In background mode (no call screen shown) the timing goes on without telling them.
 */
public class CallStateManager {

    public interface CallStateListener {
        void onCallSecondsUpdated(int seconds);

        void onTipTextUpdated(int tipType, String tipText);
    }

    private static final CallStateManager instance = new CallStateManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CallStateListener> listeners = new ArrayList<>();
    private boolean backgroundMode;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The count goes up before the mode check, so seconds spent in background mode are
            // included once updates resume.
            seconds++;
            if (!backgroundMode) {
                // For example, 125 seconds gives 02:05. Past 99 minutes the minutes field widens
                // to three digits.
                String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
                // Looping over a copy lets a listener add or remove listeners from inside its own
                // callback.
                for (CallStateListener listener : new ArrayList<>(listeners)) {
                    listener.onCallSecondsUpdated(seconds);
                    listener.onTipTextUpdated(0, time);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static CallStateManager getInstance() {
        return instance;
    }

    public void startTiming() {
        // Removing any pending tick first keeps a repeated start from running two ticks at once.
        handler.removeCallbacks(tick);
        seconds = 0;
        handler.postDelayed(tick, 1000);
    }

    public void stopTiming() {
        handler.removeCallbacks(tick);
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public void addListener(CallStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallStateListener listener) {
        listeners.remove(listener);
    }
}
