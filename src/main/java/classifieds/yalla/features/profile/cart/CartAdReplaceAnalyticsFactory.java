package classifieds.yalla.features.profile.cart;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Positions {@link CompositeAnalytics} as the first argument and then calls
 * {@link #provideAnalytics(CompositeAnalytics, CoroutineDispatchers)}
 * passing arguments in given order.
 */
public final class CartAdReplaceAnalyticsFactory implements c_2<CartAdReplaceAnalytics> {
    /**
     * Two providers feed CartAdReplaceAnalytics: the CompositeAnalytics first, then the
     * CoroutineDispatchers.
     */
    private final f_2<CompositeAnalytics> analyticsTrackerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final f_2<CoroutineDispatchers> settingsProvider;

    public CartAdReplaceAnalyticsFactory(
        final f_2<CompositeAnalytics> analyticsTrackerProvider,
        final f_2<CoroutineDispatchers> settingsProvider) {

        super();
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CartAdReplaceAnalyticsFactory create(
        final f_2<CompositeAnalytics> analyticsTrackerProvider,
        final f_2<CoroutineDispatchers> settingsProvider) {

        return new CartAdReplaceAnalyticsFactory(analyticsTrackerProvider, settingsProvider);
    }

    /**
     * Builds the analytics object from ready instances; order must match its constructor.
     */
    public static CartAdReplaceAnalytics provideAnalytics(final CompositeAnalytics analyticsTracker,
                                                          final CoroutineDispatchers coroutineDispatchers) {

        return new CartAdReplaceAnalytics(analyticsTracker, coroutineDispatchers);
    }

    /**
     * A new CartAdReplaceAnalytics on every call, built from fresh provider lookups.
     */
    @Override
    public CartAdReplaceAnalytics get() {
        return provideAnalytics(
            analyticsTrackerProvider.get(),
            settingsProvider.get()
        );
    }
}
