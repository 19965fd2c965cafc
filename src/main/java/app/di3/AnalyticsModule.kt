/*
 * Provides analytics objects as plain factory functions. It builds one CompositeAnalytics from
 * four providers plus one interceptor, exposes the PPV analytics object as the general
 * AnalyticsTracker, and supplies the Firebase Analytics instance for a context.
 */
package app.di3

import android.content.Context
import app.analytics.AnalyticsScreenTracker
import app.analytics.decorator.LastScreenEventDecorator
import analytics.AnalyticsTracker
import analytics.CompositeAnalytics
import analytics.CrashlyticsAnalytics
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.tracking.v2.provider.internal.AppInternalAnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import modal.tracking.ModalCommunicationTracker

object AnalyticsModule {

    fun provideAnalyticsTracker(
        modalCommunicationProvider: ModalCommunicationTracker,
        crashlyticsAnalyticsProvider: CrashlyticsAnalytics,
        internalAnalyticsProvider: AppInternalAnalyticsProvider,
        firebaseAnalyticsProvider: AnalyticsScreenTracker,
        lastEventInterceptor: LastScreenEventDecorator,
    ): CompositeAnalytics {
        // Providers are handed to the builder in exactly this order (internal, Firebase screen
        // tracker, Crashlytics, modal communication), followed by the last-screen interceptor.
        return CompositeAnalytics.Builder()
            .addProvider(internalAnalyticsProvider)
            .addProvider(firebaseAnalyticsProvider)
            .addProvider(crashlyticsAnalyticsProvider)
            .addProvider(modalCommunicationProvider)
            .addInterceptor(lastEventInterceptor)
            .build()
    }

    /**
     * The PPV object is returned unchanged and typed only as AnalyticsTracker.
     */
    fun providePpvAnalytics(analytics: PPVAnalytics): AnalyticsTracker {
        return analytics
    }

    /**
     * FirebaseAnalytics.getInstance returns a process-wide instance, so every call yields the same
     * object.
     */
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
