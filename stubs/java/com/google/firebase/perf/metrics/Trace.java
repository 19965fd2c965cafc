// Stand-in for Firebase Performance Monitoring: not served by the registry; a named span with start and stop times, reported nowhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startMs = -1L;
    private long stopMs = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMs = SystemClock.elapsedRealtime();
    }

    public void stop() {
        stopMs = SystemClock.elapsedRealtime();
    }
}
