/*
 * Exposes the process-wide FirebaseCrashlytics instance for injection.
 */
package app.di3

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsModule {

    fun provideCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
