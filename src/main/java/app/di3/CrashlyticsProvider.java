/*
 * Provides the FirebaseCrashlytics instance from CrashlyticsModule.provideCrashlytics. Because it
 * has no dependencies, the factory itself is one shared instance.
 */
package app.di3;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsProvider implements dagger.internal.Factory {
    public static CrashlyticsProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static FirebaseCrashlytics provideCrashlytics() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CrashlyticsModule.INSTANCE.provideCrashlytics());
    }

    @Override
    public FirebaseCrashlytics get() {
        return provideCrashlytics();
    }

    /**
     * The holder delays creating INSTANCE until getInstance() first touches it. JVM class
     * initialisation makes that creation happen only once.
     */
    private static abstract class SingletonHolder {
        static final CrashlyticsProvider INSTANCE = new CrashlyticsProvider();
    }
}
