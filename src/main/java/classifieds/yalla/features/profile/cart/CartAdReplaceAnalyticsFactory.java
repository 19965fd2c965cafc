/*
 * Supplies CartAdReplaceAnalytics to dagger from two providers: a CompositeAnalytics tracker and
 * CoroutineDispatchers. get() reads both once per call and hands them, tracker first, through
 * provideAnalytics to the constructor, so each call gives a new instance.
 */
package classifieds.yalla.features.profile.cart;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link CompositeAnalytics} as the first argument and then calls
 * {@link #provideAnalytics(CompositeAnalytics, CoroutineDispatchers)}
 * passing arguments in given order.
 */
public final class CartAdReplaceAnalyticsFactory implements Factory<CartAdReplaceAnalytics> {
    private final Provider<CompositeAnalytics> analyticsTrackerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final Provider<CoroutineDispatchers> settingsProvider;

    public CartAdReplaceAnalyticsFactory(
        final Provider<CompositeAnalytics> analyticsTrackerProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        super();
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CartAdReplaceAnalyticsFactory create(
        final Provider<CompositeAnalytics> analyticsTrackerProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        return new CartAdReplaceAnalyticsFactory(analyticsTrackerProvider, settingsProvider);
    }

    /**
     * Static, so callers can build the analytics object from plain values without a factory
     * instance.
     */
    public static CartAdReplaceAnalytics provideAnalytics(final CompositeAnalytics analyticsTracker,
                                                          final CoroutineDispatchers coroutineDispatchers) {

        return new CartAdReplaceAnalytics(analyticsTracker, coroutineDispatchers);
    }

    @Override
    public CartAdReplaceAnalytics get() {
        // Every call reads both providers again; nothing is cached here.
        return provideAnalytics(
            analyticsTrackerProvider.get(),
            settingsProvider.get()
        );
    }
}
