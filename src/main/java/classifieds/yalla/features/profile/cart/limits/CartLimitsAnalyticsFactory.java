/*
 * Supplies CartLimitsAnalytics to dagger from two providers: a CompositeAnalytics tracker and
 * CoroutineDispatchers. get() reads both once per call and passes them, tracker first, through
 * provideAnalytics to the constructor, so every call returns a new instance.
 */
package classifieds.yalla.features.profile.cart.limits;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link CompositeAnalytics} as the first argument and then calls
 * {@link #provideAnalytics(CompositeAnalytics, CoroutineDispatchers)}
 * passing arguments in given order.
 */
public final class CartLimitsAnalyticsFactory implements Factory<CartLimitsAnalytics> {
    private final Provider<CompositeAnalytics> analyticsTrackerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final Provider<CoroutineDispatchers> settingsProvider;

    public CartLimitsAnalyticsFactory(
        final Provider<CompositeAnalytics> analyticsTrackerProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        super();
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CartLimitsAnalyticsFactory create(
        final Provider<CompositeAnalytics> analyticsTrackerProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        return new CartLimitsAnalyticsFactory(analyticsTrackerProvider, settingsProvider);
    }

    /**
     * Static, so the analytics object can be built from plain values without a factory instance.
     */
    public static CartLimitsAnalytics provideAnalytics(final CompositeAnalytics analyticsTracker,
                                                       final CoroutineDispatchers coroutineDispatchers) {

        return new CartLimitsAnalytics(analyticsTracker, coroutineDispatchers);
    }

    @Override
    public CartLimitsAnalytics get() {
        // Both providers are read again on every call; nothing is cached.
        return provideAnalytics(
            analyticsTrackerProvider.get(),
            settingsProvider.get()
        );
    }
}
