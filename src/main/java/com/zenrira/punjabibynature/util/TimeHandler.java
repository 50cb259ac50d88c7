package com.zenrira.punjabibynature.util;

import android.os.Handler;

/**
 * Runs a task once, after a delay, on the thread that created this handler.
 */
public class TimeHandler extends Handler {

    private final Runnable task;

    /**
     * Binds to the creating thread's Looper, which must exist.
     */
    public TimeHandler(Runnable task) {
        this.task = task;
    }

    /**
     * Each call posts the task again, so two calls run it twice.
     */
    public void sleep(long delayMillis) {
        postDelayed(task, delayMillis);
    }
}
