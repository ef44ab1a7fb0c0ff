/*
 * Keeps one shared 60-second countdown, started when a code is sent and cancelled on demand.
 */
package com.eltalin.xys.manage.timer;

import android.os.CountDownTimer;

/**
 * Counts down the minute in which a sent verification code stays valid.
 */
public class ValidNumTimerManager {

    private static final ValidNumTimerManager instance = new ValidNumTimerManager();
    private CountDownTimer timer;

    public static ValidNumTimerManager getInstance() {
        return instance;
    }

    public void startTimer() {
        // Runs 60000 ms with a tick every 1000 ms. The ticks do nothing, so only the end matters.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clearing the field at the end means a later clearTimer finds nothing to cancel.
                timer = null;
            }
        }.start();
    }

    public void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
