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
public final class ZenroRoAnalyticsFactory implements Factory<ZenroRoAnalytics> {
    /**
     * Two providers feed ZenroRoAnalytics: the CompositeAnalytics, then the
     * CoroutineDispatchers.
     */
    private final Provider<CompositeAnalytics> analyticsTrackerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final Provider<CoroutineDispatchers> settingsProvider;

    public ZenroRoAnalyticsFactory(
        final Provider<CompositeAnalytics> analyticsTrackerProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        super();
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ZenroRoAnalyticsFactory create(
        final Provider<CompositeAnalytics> analyticsTrackerProvider,
        final Provider<CoroutineDispatchers> settingsProvider) {

        return new ZenroRoAnalyticsFactory(analyticsTrackerProvider, settingsProvider);
    }

    /**
     * Builds the analytics object from ready instances; order matches its constructor.
     */
    public static ZenroRoAnalytics provideAnalytics(final CompositeAnalytics analyticsTracker,
                                                       final CoroutineDispatchers coroutineDispatchers) {

        return new ZenroRoAnalytics(analyticsTracker, coroutineDispatchers);
    }

    /**
     * A new ZenroRoAnalytics on every call.
     */
    @Override
    public ZenroRoAnalytics get() {
        return provideAnalytics(
            analyticsTrackerProvider.get(),
            settingsProvider.get()
        );
    }
}
