// Stand-in for Firebase Crashlytics: not served by the registry; crash reporting is off here, so it records nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }

    public void log(String message) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void setUserId(String identifier) {
    }
}
