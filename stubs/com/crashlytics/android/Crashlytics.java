package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics kit (crash reporting is not rebuilt here): once started, an
 * uncaught exception is written to the log before the previous handler takes it.
 */
public class Crashlytics {

    public void start() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                // Only logs; real Crashlytics also uploads reports.
                Log.e("Crashlytics", "Crash in " + thread.getName(), error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
