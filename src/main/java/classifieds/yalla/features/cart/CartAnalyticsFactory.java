/*
 * Supplies CartAnalytics for dependency injection from a CompositeAnalytics, an AdjustAnalytics
 * and a CoroutineDispatchers. get resolves the three providers and forwards the values through the
 * static provide method to the constructor. create builds the factory from the providers without
 * resolving them.
 */
package classifieds.yalla.features.cart;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartAnalyticsFactory implements Factory<CartAnalytics> {
    /**
     * trackerProvider supplies the CompositeAnalytics, and schedulerProvider below supplies the
     * CoroutineDispatchers.
     */
    private final Provider<CompositeAnalytics> trackerProvider;
    private final Provider<AdjustAnalytics> adjustAnalyticsProvider;
    private final Provider<CoroutineDispatchers> schedulerProvider;

    public CartAnalyticsFactory(Provider<CompositeAnalytics> trackerProvider,
                                Provider<AdjustAnalytics> adjustAnalyticsProvider,
                                Provider<CoroutineDispatchers> schedulerProvider) {
        this.trackerProvider = trackerProvider;
        this.adjustAnalyticsProvider = adjustAnalyticsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static CartAnalyticsFactory create(Provider<CompositeAnalytics> trackerProvider,
                                              Provider<AdjustAnalytics> adjustAnalyticsProvider,
                                              Provider<CoroutineDispatchers> schedulerProvider) {
        return new CartAnalyticsFactory(trackerProvider, adjustAnalyticsProvider, schedulerProvider);
    }

    /**
     * Lets a caller that already holds the three values build CartAnalytics without providers; the
     * arguments go to the constructor in the same order.
     */
    public static CartAnalytics provideCartAnalytics(CompositeAnalytics tracker,
                                                     AdjustAnalytics adjustAnalytics,
                                                     CoroutineDispatchers schedulerProvider) {
        return new CartAnalytics(tracker, adjustAnalytics, schedulerProvider);
    }

    @Override
    public CartAnalytics get() {
        // Every call resolves the providers left to right and yields a new CartAnalytics instance.
        return provideCartAnalytics(trackerProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
    }
}
